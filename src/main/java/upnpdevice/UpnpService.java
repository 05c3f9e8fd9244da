package upnpdevice;

import app.connection.ConnectionInfo;

import org.w3c.dom.Document;

/**
 * A UPnP service found by SSDP: the address of its description and the parsed description.
 */
public class UpnpService extends ConnectionInfo {
    public final String address;
    public final Document description;

    public UpnpService(String id, String ip, String name, String address, Document description) {
        super(id, ip, name);
        this.address = address;
        this.description = description;
    }
}
