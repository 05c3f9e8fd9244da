package app.search;

import app.connection.ConnectionInfo;

import continuations.ContinuationHandle;
import coroutinebase.SuspendBlock;
import coroutinehelpers.CoroutineUtils;
import coroutinesupport.ScopeHandle;
import functions.TouchPredicate;
import launching.coroutine_launcher;
import results.Defaults;
import suspension.SuspendMarkers;

/**
 * Coroutine that adds one device to the manager's pending queue and then launches a queue
 * processor for it.
 */
public final class EnqueueDeviceCoroutine extends SuspendBlock implements TouchPredicate {
    public final SearchReporter manager;
    public final ConnectionInfo device;

    public EnqueueDeviceCoroutine(ConnectionInfo device, SearchReporter manager, ContinuationHandle completion) {
        this.manager = manager;
        this.device = device;
        super(2, completion);
    }

    @Override
    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new EnqueueDeviceCoroutine(device, manager, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EnqueueDeviceCoroutine) this.create((ScopeHandle) scope, (ContinuationHandle) completion)).invokeSuspend(Defaults.UNIT);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;
            // Rethrows a failure passed in on resumption before doing any work.
            CoroutineUtils.throwIfFailure(result);
            SearchReporter manager = this.manager;
            // pendingDevices is shared with ProcessQueueCoroutine, so it is only changed while
            // holding queueLock.
            manager.queueLock.acquire();
            manager.pendingDevices.add(this.device);
            manager.queueLock.release();
            // One processor is launched per enqueued device, and each processor run takes at most
            // one entry off the queue.
            coroutine_launcher.launch(CoroutineUtils.scopeOf(manager.queueDispatcher), null, new ProcessQueueCoroutine(manager, null), 3);
            return Defaults.UNIT;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
