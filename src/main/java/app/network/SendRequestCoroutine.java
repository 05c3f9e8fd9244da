/*
 * Sends one JSON-RPC call through Volley and holds its coroutine until the answer arrives or 30
 * seconds pass. The body takes the SonyCall's method, params and version with a fixed id of 1.
 * Both response callbacks wrap one Answer, which stores the result and opens a one-count latch
 * that invokeSuspend waits on. A missing queue, a timeout, an exception or an error member in the
 * answer each come back as a JsonResult carrying an exception instead of being thrown.
 */
package app.network;

import app.sony.remote.JsonResult;
import app.sony.remote.SonyCall;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Posts one Sony JSON-RPC call ({method, params, id, version}) to http://ip/service with the
 * pre-shared key header through the shared Volley queue, and waits for the JsonResult. Runs on the
 * IO dispatcher: Volley answers on the main thread.
 */
public final class SendRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String ip;
    public final SonyCall call;
    public final String psk;
    public final RemoteRequests requests;

    public SendRequestCoroutine(String ip, SonyCall call, String psk, RemoteRequests requests, Continuation completion) {
        super(2, completion);
        this.ip = ip;
        this.call = call;
        this.psk = psk;
        this.requests = requests;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendRequestCoroutine(ip, call, psk, requests, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh copy bound to the given completion and runs its body at once;
        // the scope argument is not used.
        return ((SendRequestCoroutine) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value this body was resumed with is a failure.
        ResultKt.throwOnFailure(result);
        RequestQueue queue = requests.queue;
        // With no queue, nothing is sent and the caller gets an error result at once.
        if (queue == null) {
            return new JsonResult(new Exception("No queue"), null, 2);
        }
        try {
            JSONObject body = new JSONObject()
                    .put("method", call.getMethod())
                    .put("params", call.getParams())
                    .put("id", 1)
                    .put("version", call.getVersion());
            HashMap headers = new HashMap();
            headers.put("X-Auth-PSK", psk);
            // Count 1: the first deliver releases the waiting thread.
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<Object> answer = new AtomicReference<>();
            Answer target = new Answer(answer, done);
            queue.add(new app.network2.JsonBodyRequest("http://" + ip + "/" + call.getService(), headers, body,
                    new ResponseCallback(target, 0), new ResponseCallback(target, 1)));
            // await returns false when 30 seconds pass with no deliver. The request stays queued,
            // and a late answer only fills an AtomicReference nobody reads.
            if (!done.await(30, TimeUnit.SECONDS)) {
                return new JsonResult(new Exception("Timeout"), null, 2);
            }
            // If the stored value is not a JsonResult, the cast throws and the catch below turns
            // that into an error result.
            JsonResult json = (JsonResult) answer.get();
            // Sony reports failures as {"error": [code, message]} in a normal answer.
            if (json.getJson() != null && json.getJson().has("error")) {
                // The error result keeps the full answer, so callers can still read the error
                // array.
                return new JsonResult(new Exception("Error " + json.getJson().get("error")), json.getJson());
            }
            return json;
        } catch (Exception e) {
            // Covers JSON building, queueing, an interrupted wait and reading the answer. Each
            // becomes an error result with no JSON.
            return new JsonResult(e, null, 2);
        }
    }

    /**
     * deliver stores the result before counting down. The latch makes that store visible to the
     * thread returning from await.
     */
    private static final class Answer implements async.ResponseTarget {
        private final AtomicReference<Object> answer;
        private final CountDownLatch done;

        Answer(AtomicReference<Object> answer, CountDownLatch done) {
            this.answer = answer;
            this.done = done;
        }

        @Override
        public void deliver(Object result) {
            answer.set(result);
            done.countDown();
        }
    }
}
