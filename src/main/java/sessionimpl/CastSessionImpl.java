package sessionimpl;

import app.cast.CastFileServer;

import com.bravovik.remoteforsony.App;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

import session.CastSession;

/**
 * The cast screen's session: connected once the app's local server, which serves the cast files,
 * is listening. It keeps, as "cast_last_connected_device", this device's address on the way to the
 * last TV, where the TV fetches the files.
 */
public final class CastSessionImpl implements CastSession {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = CastFileServer.ensureStarted();
        String tv = App.preferences().getString("last_connection_attempt_device_ip", null);
        if (!connected || tv == null) return;
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(InetAddress.getByName(tv), CastFileServer.PORT);
            String self = probe.getLocalAddress().getHostAddress();
            App.preferences().putString("cast_last_connected_device", self);
        } catch (IOException e) {
            System.out.println("No route to the TV: " + e);
        }
    }
}
