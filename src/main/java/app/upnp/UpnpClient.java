/*
 * Sends UPnP AVTransport Play and Stop commands as SOAP requests over a Volley queue. buildRequest
 * adds a missing scheme and derives the Host header. play and stop each build a request with a
 * fixed envelope, attach success and error listeners that wrap the caller's callback, and enqueue
 * it. requestQueue must be set before either call. If no request can be built, an error goes to
 * the callback and nothing is sent.
 */
package app.upnp;

import android.net.Uri;

import app.cast.handlers.SoapRequestHandler;

import com.android.volley.RequestQueue;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.util.ErrorHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import app.upnp.ssdp.SsdpScanner;

import kotlin.text.StringsKt;

public final class UpnpClient {
    /**
     * Completion stored by ServiceListHandler and invoked with null when a search finishes.
     */
    public Function1 pendingCallback;
    public SsdpScanner service;
    /**
     * User-Agent header value, computed by UserAgentFactory on first use and shared by every
     * request from this client.
     */
    public final Lazy userAgent = LazyKt.lazy(UserAgentFactory.INSTANCE);
    public RequestQueue requestQueue;

    public final SoapRequest buildRequest(final String address, final String soapAction, final String body) {
        Intrinsics.checkNotNullParameter(address, "address");
        String url = !StringsKt.startsWith(address, "http://", false) ? "http://".concat(address) : address;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        int port = uri.getPort();
        // getPort is -1 when the address names no port, as in "tv/ctl", so such addresses build no
        // request.
        if (host == null || port == -1) {
            return null;
        }
        StringBuilder hostHeader = new StringBuilder();
        hostHeader.append(host);
        hostHeader.append(":");
        hostHeader.append(port);
        return new SoapRequest(url, soapAction, this, hostHeader.toString(), body);
    }

    public final void play(String transportURL, Function1 completion) {
        Intrinsics.checkNotNullParameter(transportURL, "transportURL");
        Intrinsics.checkNotNullParameter(completion, "completion");
        RequestQueue queue = this.requestQueue;
        // Without a queue the error goes straight to completion and no request is built.
        if (queue == null) {
            ErrorHelper.report("Error: No queue", completion);
            return;
        }
        SoapRequest req = buildRequest(transportURL, "urn:schemas-upnp-org:service:AVTransport:1#Play", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:Play xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n         <Speed>1</Speed>\n      </u:Play>\n   </s:Body>\n</s:Envelope>");
        if (req == null) {
            ErrorHelper.report("Request build no good", completion);
        } else {
            // Listeners go into the fields because SoapRequest passes null ones to the superclass.
            req.successListener = new UpnpActionListener(8, completion);
            req.errorListener = new UpnpActionListener(9, completion);
            queue.add(req);
        }
    }

    public final void stop(String address, SoapRequestHandler callback) {
        RequestQueue queue = this.requestQueue;
        if (queue == null) {
            callback.invoke(new Exception("Error: No queue"));
            return;
        }
        SoapRequest req = buildRequest(address, "urn:schemas-upnp-org:service:AVTransport:1#Stop", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:Stop xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n      </u:Stop>\n   </s:Body>\n</s:Envelope>");
        if (req == null) {
            callback.invoke(new Exception("Request build no good"));
            return;
        }
        // Same pattern as play, but failures reach the handler as Exception objects.
        req.successListener = new UpnpActionListener(2, callback);
        req.errorListener = new UpnpActionListener(3, callback);
        queue.add(req);
    }
}
