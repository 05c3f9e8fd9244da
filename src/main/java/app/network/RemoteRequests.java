/*
 * Turns typed remote requests into SonyCall objects made of a service path, a method name and
 * parameters, then runs each one off the main thread. sendRequest picks the call from the request
 * type and hands it to SendRequestCoroutine on the IO dispatcher, suspending until a JsonResult
 * comes back. parseAppList reads a list of titled app uris from a JSON reply.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import com.android.volley.RequestQueue;

import app.sony.remote.GetSystemSupportedFunctionRequest;
import app.sony.remote.SetPlayContentRequest;
import app.sony.remote.SetTextFormRequest;
import app.sony.remote.SonyCall;
import app.sony.remote.JsonResult;
import app.sony.remote.GetApplicationListRequest;
import app.sony.remote.GetExternalInputsStatusRequest;
import app.sony.remote.SetActiveAppRequest;
import app.sony.remote.SystemRequestHolder;

import java.util.ArrayList;

import app.connection.AppEntry;

import requests.RemoteRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Lazy;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public final class RemoteRequests {
    /**
     * Built on first access from ConfigFactory.instance.
     */
    public static final Lazy requestScope = LazyKt.lazy(ConfigFactory.instance);
    public RequestQueue queue;

    /**
     * Reads data.result[0] as an array of objects and makes an AppEntry from each title and uri.
     * Example: {"result":[[{"title":"A","uri":"u"}]]} gives one entry. Null data, a missing key or
     * any other exception returns null rather than a partial list.
     */
    public static ArrayList<AppEntry> parseAppList(JSONObject data) {
        try {
            JSONArray appList;
            ArrayList entries = new ArrayList();
            if (data == null) {
                return null;
            }
            appList = data.getJSONArray("result").getJSONArray(0);

            for (int i = 0; i < appList.length(); i++) {
                JSONObject app = appList.getJSONObject(i);
                String title = app.getString("title");
                String uri = app.getString("uri");
                Intrinsics.checkNotNull(title);
                Intrinsics.checkNotNull(uri);
                entries.add(new AppEntry(title, uri, null));
            }
            return entries;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The app launch, text entry and play content requests wrap their uri or text in a one-element
     * parameter array. The app list, supported functions and input status calls send no
     * parameters. Any other request type throws a RuntimeException before anything is sent.
     */
    public final Object sendRequest(String url, RemoteRequest request, Continuation<? super JsonResult> continuation) {
        try {
            SonyCall call;
            JSONArray data;
            if (request instanceof SetActiveAppRequest) {
                String uri = ((SetActiveAppRequest) request).uri;
                data = (new JSONArray()).put((new JSONObject()).put("uri", uri));
                Intrinsics.checkNotNullExpressionValue(data, "put(...)");
                call = new SonyCall("sony/appControl", "setActiveApp", data, (String) null, 8);
            } else if (request instanceof SetTextFormRequest) {
                String text = ((SetTextFormRequest) request).text;
                data = (new JSONArray()).put(text);
                Intrinsics.checkNotNullExpressionValue(data, "put(...)");
                call = new SonyCall("sony/appControl", "setTextForm", data, (String) null, 8);
            } else if (request instanceof GetApplicationListRequest) {
                call = new SonyCall("sony/appControl", "getApplicationList", (JSONArray) null, (String) null, 12);
            } else if (request instanceof GetSystemSupportedFunctionRequest || Intrinsics.areEqual(request, SystemRequestHolder.INSTANCE)) {
                call = new SonyCall("sony/system", "getSystemSupportedFunction", (JSONArray) null, (String) null, 12);
            } else if (request instanceof GetExternalInputsStatusRequest) {
                // The only call here that passes a version string, 1.1.
                call = new SonyCall("sony/avContent", "getCurrentExternalInputsStatus", (JSONArray) null, "1.1", 4);
            } else {
                if (!(request instanceof SetPlayContentRequest)) {
                    throw new RuntimeException("What is dis request lol?");
                }

                String uri = ((SetPlayContentRequest) request).uri;
                data = new JSONArray().put(new JSONObject().put("uri", uri));
                Intrinsics.checkNotNullExpressionValue(data, "put(...)");
                call = new SonyCall("sony/avContent", "setPlayContent", data, (String) null, 8);
            }

            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // The call runs on the IO dispatcher; the caller's coroutine resumes with the
            // JsonResult it returns.
            SendRequestCoroutine coroutine = new SendRequestCoroutine(url, call, "7542", this, null);
            return BuildersKt.withContext(dispatcher, coroutine, continuation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions from building the JSON pass through undeclared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable unchanged; the declared
        // RuntimeException result only lets the caller write throw.
        throw (T) thrown;
    }
}
