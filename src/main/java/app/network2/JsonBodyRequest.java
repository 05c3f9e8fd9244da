/*
 * Sends a JSON object as the body of a Volley POST and turns the reply into a JSONObject. Volley
 * first asks getHeaders, getBody and getBodyContentType for what to send. It then passes the raw
 * reply to parseNetworkResponse, and the success value from there reaches deliverResponse, which
 * hands it to the success callback. A reply that is not valid JSON becomes a ParseError, which
 * Volley gives to the error callback passed to the superclass. Null headers or a null body fall
 * back to Volley's defaults.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.network.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBodyRequest extends Request {

    /**
     * Null means Volley's default headers are used. The caller's map is stored by reference, so
     * changes made to it before sending still take effect.
     */
    public final Map headers;
    /**
     * Serialized on every getBody call, so the bytes reflect the object's contents at send time
     * rather than at construction.
     */
    public final JSONObject body;
    /**
     * The success callback is stored as a Volley listener, while the error callback goes only to
     * the superclass.
     */
    public final Response.Listener listener;

    public JsonBodyRequest(String url, HashMap headers, JSONObject body, ResponseCallback listener, ResponseCallback errorListener) {
        // Method 1 is Volley's POST.
        super(1, url, errorListener);
        Intrinsics.checkNotNullParameter(url, "url");
        this.headers = headers;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public final Map getHeaders() throws AuthFailureError {
        Map map = this.headers;
        if (map == null) {
            // Volley's default header map adds nothing, and the check throws if it is null.
            map = super.getHeaders();
            Intrinsics.checkNotNullExpressionValue(map, "getHeaders(...)");
        }
        return map;
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        byte[] bytes;
        // The JSON text is encoded as UTF-8. For example, {"a":1} becomes 7 bytes, and an empty
        // object becomes the 2 bytes of {}.
        if (this.body != null) {
            String json = this.body.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
            byte[] encoded = json.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(encoded, "getBytes(...)");
            bytes = encoded;
        } else {
            // Without a body, Volley's default body is used, which is built from getParams. The
            // check throws if that result is null.
            byte[] defaultBody = super.getBody();
            Intrinsics.checkNotNullExpressionValue(defaultBody, "getBody(...)");
            bytes = defaultBody;
        }

        return bytes;
    }

    @Override
    public final String getBodyContentType() {
        // The same type is declared whether or not a body is set.
        return "application/json; charset=UTF-8";
    }

    @Override
    public final void deliverResponse(Object result) {
        // The cast holds because parseNetworkResponse only ever builds a success holding a
        // JSONObject.
        JSONObject response = (JSONObject) result;
        this.listener.onResponse(response);
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Response parsed;
        try {
            // Never runs; keeps the UnsupportedEncodingException handler reachable for the compiler.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            byte[] data = response.data;
            Intrinsics.checkNotNullExpressionValue(data, "data");
            // The bytes are always decoded as UTF-8, whatever charset the response headers name.
            String text = new String(data, Charsets.UTF_8);

            // new JSONObject throws JSONException for text that is not one object, such as an
            // empty body or "[1,2]". parseCacheHeaders builds the cache entry from the response
            // headers.
            Response success = Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
            parsed = success;
        } catch (UnsupportedEncodingException ex) {
            parsed = Response.error(new ParseError(ex));
        } catch (JSONException ex) {
            parsed = Response.error(new ParseError(ex));
        }

        return parsed;
    }
}
