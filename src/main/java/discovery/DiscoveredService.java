package discovery;

/**
 * A service that answered a search, with the location of its description.
 */
public abstract class DiscoveredService {
    public final String location;

    protected DiscoveredService(String location) {
        this.location = location;
    }
}
