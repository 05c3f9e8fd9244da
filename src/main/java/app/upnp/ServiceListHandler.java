/*
 * Search listener for UPnP discovery. When a found service's address matches the wanted one, it
 * looks through the service lists in the description document for a location. It reports that
 * location through a ViewActionLambda built around the client. Each UPnP service found stores the
 * caller's completion in client.pendingCallback. onSearchFinished invokes that pending callback
 * with null.
 */
package app.upnp;

import app.connection.state.ViewActionLambda;

import discovery.DiscoveredService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import search.SearchListener;
import search.SearchResult;

import servicelist.ServiceListParser;

import kotlin.text.StringsKt;

import upnpdevice.UpnpService;

public final class ServiceListHandler implements SearchListener {
    public final UpnpClient client;
    public final String address;
    public final Function1 completion;

    public ServiceListHandler(UpnpClient client, String address, Function1 completion) {
        this.client = client;
        this.address = address;
        this.completion = completion;
    }

    @Override
    public final void onServiceFound(DiscoveredService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        UpnpService upnpService;
        // Services of other types are ignored and nothing is reported for them.
        if (service instanceof UpnpService) {
            upnpService = (UpnpService) service;
        } else {
            upnpService = null;
        }
        if (upnpService == null) {
            return;
        }
        UpnpClient client = this.client;
        client.getClass();
        String address = this.address;
        Intrinsics.checkNotNullParameter(address, "address");
        Function1 completion = this.completion;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Stored before matching, so onSearchFinished can still answer the caller with null when
        // no service matches.
        client.pendingCallback = completion;
        if (StringsKt.startsWith(address, "http://", false)) {
            address = StringsKt.removePrefix(address, "http://");
        }
        ViewActionLambda resultCallback = new ViewActionLambda(client, 16);
        String serviceAddress = upnpService.address;
        Intrinsics.checkNotNullParameter(serviceAddress, "address");
        if (StringsKt.startsWith(serviceAddress, "http://", false)) {
            serviceAddress = StringsKt.removePrefix(serviceAddress, "http://");
        }
        if (Intrinsics.areEqual(address, serviceAddress)) {
            Document doc = upnpService.description;
            if (doc != null) {
                try {
                    NodeList elementsByTagName = doc.getDocumentElement().getElementsByTagName("serviceList");
                    int length = elementsByTagName.getLength();
                    // Reports the first location found in any serviceList element and stops. If
                    // none yields a location, nothing is reported from here.
                    for (int i = 0; i < length; i++) {
                        NodeList childNodes = elementsByTagName.item(i).getChildNodes();
                        Intrinsics.checkNotNull(childNodes);
                        String location = ServiceListParser.findLocation(childNodes, upnpService, address);
                        if (location != null) {
                            resultCallback.invoke(location);
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    resultCallback.invoke(null);
                    return;
                }
            }
        }
        // Reached on an address mismatch or when the service has no description; the result
        // callback gets null.
        resultCallback.invoke(null);
    }

    @Override
    public final void onSearchFinished(SearchResult result) {
        Function1 pendingCallback = client.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.invoke(null);
        }
    }
}
