package servicelist;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.net.URL;

import upnpdevice.UpnpService;

/**
 * Reads a device description's serviceList.
 */
public final class ServiceListParser {
    private ServiceListParser() {
    }

    /**
     * The absolute control URL of the AVTransport service among serviceNodes, resolved against the
     * description's location (so it keeps the host and port), or null when there is none.
     */
    public static String findLocation(NodeList serviceNodes, UpnpService service, String address) {
        for (int i = 0; i < serviceNodes.getLength(); i++) {
            Node node = serviceNodes.item(i);
            if (!(node instanceof Element)) continue;
            Element element = (Element) node;
            if (!text(element, "serviceType").contains(":service:AVTransport:")) continue;
            String controlUrl = text(element, "controlURL");
            if (controlUrl.isEmpty()) continue;
            try {
                String base = service.location != null ? service.location : "http://" + address + "/";
                return new URL(new URL(base), controlUrl).toString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private static String text(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }
}
