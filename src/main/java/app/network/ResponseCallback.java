/*
 * Adapts Volley's success and error callbacks into result objects handed to a ResponseTarget.
 */
package app.network;

import async.ResponseTarget;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.sony.remote.JsonResult;

import org.json.JSONObject;

import textresults.StringResult;

public final class ResponseCallback implements Response.Listener, Response.ErrorListener {
    public final ResponseTarget target;
    // Selects which result type is delivered; one class serves both JSON and string requests.
    public final int kind;

    public ResponseCallback(ResponseTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kind 1 gets a JsonResult carrying the error; every other kind, including 0, gets a
        // StringResult.
        switch (kind) {
            case 1 -> {
                JsonResult errorResult = new JsonResult(error, null, 2);
                target.deliver(errorResult);
            }
            default -> {
                StringResult errorResult = new StringResult(error, null, 2);
                target.deliver(errorResult);
            }
        }
    }

    @Override
    public final void onResponse(Object response) {
        // Kind 0 casts the response to JSONObject; any other kind casts it to String, so a
        // response of the other type fails with ClassCastException.
        switch (kind) {
            case 0 -> {
                JsonResult payload = new JsonResult(null, (JSONObject) response, 1);
                target.deliver(payload);
            }
            default -> {
                StringResult payload = new StringResult(null, (String) response, 1);
                target.deliver(payload);
            }
        }
    }
}
