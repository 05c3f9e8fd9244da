/*
 * Coroutine body that adds one found device to the manager's pending list while holding queueLock.
 * It then launches a ProcessQueueCoroutine on queueDispatcher to handle the queue. A processing
 * pass removes at most one device, so one pass is launched for each device enqueued.
 */
package app.search;

import app.connection.ConnectionInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

public final class EnqueueDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchReporter manager;
    public final ConnectionInfo device;

    public EnqueueDeviceCoroutine(ConnectionInfo device, SearchReporter manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.device = device;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance with the same device and manager. The scope value is not used.
        return new EnqueueDeviceCoroutine(device, manager, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EnqueueDeviceCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            SearchReporter manager = this.manager;
            // This can block until a running queue pass releases the lock. A checked exception
            // thrown here goes out through sneakyThrow.
            manager.queueLock.acquire();
            manager.pendingDevices.add(this.device);
            // The lock is released before the launch so the new pass can take it.
            manager.queueLock.release();
            // launch returns at once. The pass runs in a new scope on queueDispatcher, not as a
            // child of this coroutine.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(manager.queueDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessQueueCoroutine(manager, null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
