package upnpdevice;

import discovery.DiscoveredService;

import org.w3c.dom.Document;

/**
 * A UPnP device that answered M-SEARCH: its host address and its parsed description (null when it
 * could not be read).
 */
public final class UpnpService extends DiscoveredService {
    public final String address;
    public final Document description;

    public UpnpService(String address, String location, Document description) {
        super(location);
        this.address = address;
        this.description = description;
    }
}
