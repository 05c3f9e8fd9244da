package app.cast;

import android.net.Uri;

import com.bravovik.remoteforsony.App;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's local HTTP server on port 9222: GET /serve/... answers with the pending file (the
 * latest file cast), so the TV can fetch it from the link it was given.
 */
public final class CastFileServer extends NanoHTTPD {
    public static final int PORT = 9222;
    public static volatile Uri pendingUri;
    public static volatile String pendingMimeType;
    private static CastFileServer running;

    private CastFileServer() {
        super(PORT);
    }

    /** Starts the server once; false when the port cannot be opened. */
    public static synchronized boolean ensureStarted() {
        if (running == null) {
            CastFileServer server = new CastFileServer();
            try {
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            } catch (IOException e) {
                System.out.println(e.getLocalizedMessage());
                return false;
            }
            running = server;
        }
        return true;
    }

    @Override
    public Response serve(IHTTPSession session) {
        Uri uri = pendingUri;
        if (!session.getUri().startsWith("/serve/") || uri == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        try {
            InputStream in = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : App.instance.getContentResolver().openInputStream(uri);
            return newChunkedResponse(Response.Status.OK, pendingMimeType, in);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", String.valueOf(e));
        }
    }
}
