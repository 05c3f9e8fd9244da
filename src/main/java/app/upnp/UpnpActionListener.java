package app.upnp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * The app's Volley listener for the UPnP actions: an even kind is the success listener and hands
 * its callback null; an odd kind is the error listener and hands it the error. Kinds 2/3 Stop, 4/5
 * SetAVTransportURI of a photo, 6/7 of a video, 8/9 Play.
 */
public final class UpnpActionListener implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Function1 callback;

    public UpnpActionListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        callback.invoke(null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.invoke(error);
    }
}
