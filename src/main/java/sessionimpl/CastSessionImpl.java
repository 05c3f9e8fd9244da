package sessionimpl;

import app.cast.CastFileServer;

import session.CastSession;

/**
 * The cast screen's session: connected once the app's local server, which serves the cast files,
 * is listening.
 */
public final class CastSessionImpl implements CastSession {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = CastFileServer.ensureStarted();
    }
}
