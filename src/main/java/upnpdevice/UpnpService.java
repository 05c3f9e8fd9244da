package upnpdevice;

import discovery.DiscoveredService;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A UPnP device that answered M-SEARCH: its host address and its parsed description (null when it
 * could not be read), which also gives its id (UDN) and name (friendlyName).
 */
public final class UpnpService extends DiscoveredService {
    public final String address;
    public final Document description;

    public UpnpService(String address, String location, Document description) {
        super(field(description, "UDN", location).replace("uuid:", ""), address,
                field(description, "friendlyName", address), location);
        this.address = address;
        this.description = description;
    }

    private static String field(Document description, String tag, String fallback) {
        Node node = description == null ? null : description.getElementsByTagName(tag).item(0);
        return node == null ? fallback : node.getTextContent().trim();
    }
}
