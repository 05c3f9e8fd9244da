package app.connection;

/**
 * A service found on the network: its id, the address it answers at and the name it gives.
 */
public class ConnectionInfo {
    public final String id;
    public final String ip;
    public final String name;

    public ConnectionInfo(String id, String ip, String name) {
        this.id = id;
        this.ip = ip;
        this.name = name;
    }
}
