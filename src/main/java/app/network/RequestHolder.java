/*
 * Holds one RemoteRequests instance shared across the app, created when the class loads.
 */
package app.network;

public abstract class RequestHolder {
    public static final RemoteRequests remoteRequests = new RemoteRequests();
}
