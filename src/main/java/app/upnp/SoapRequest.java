/*
 * POST request that sends a UPnP SOAP body with the headers such a call needs. Its listeners are
 * set afterwards through the inherited fields.
 */
package app.upnp;

import com.android.volley.Request;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.Charsets;

public final class SoapRequest extends ListenerStringRequest {
    public final String soapAction;
    public final UpnpClient client;
    public final String host;
    public final String body;

    public SoapRequest(String url, String soapAction, UpnpClient client, String host, String body) {
        super(Request.Method.POST, url, null, null);
        this.soapAction = soapAction;
        this.client = client;
        this.host = host;
        this.body = body;
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public byte[] getBody() {
        // The body string is sent as UTF-8 bytes, matching the charset named in Content-Type.
        byte[] bytes = body.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }

    @Override
    public Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        // The action is wrapped in double quotes, so "...#Play" is sent as "\"...#Play\"". The
        // User-Agent value comes from the client's lazy value.
        headers.put("SOAPAction", "\"" + this.soapAction + "\"");
        headers.put("User-Agent", client.userAgent.getValue());
        headers.put("Host", this.host);
        headers.put("Cache-Control", "no-cache");
        return headers;
    }
}
