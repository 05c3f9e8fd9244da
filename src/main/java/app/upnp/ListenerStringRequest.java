/*
 * StringRequest that delivers results through its two public listener fields, not the listeners
 * given to the constructor. Callers can therefore assign or replace them after building the
 * request. A null field means that outcome is dropped.
 */
package app.upnp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListenerStringRequest extends StringRequest {
    public Response.Listener successListener;
    public Response.ErrorListener errorListener;

    @Override
    public final void deliverError(VolleyError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Response.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public final void deliverResponse(String response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Response.Listener successListener = this.successListener;
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    /**
     * The listeners passed here reach only the superclass; deliverResponse and deliverError read
     * the fields instead.
     */
    public ListenerStringRequest(int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
    }
}
