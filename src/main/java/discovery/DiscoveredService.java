package discovery;

import app.connection.ConnectionInfo;

/**
 * A service that answered a search, with the location of its description.
 */
public abstract class DiscoveredService extends ConnectionInfo {
    public final String location;

    protected DiscoveredService(String id, String ip, String name, String location) {
        super(id, ip, name);
        this.location = location;
    }
}
