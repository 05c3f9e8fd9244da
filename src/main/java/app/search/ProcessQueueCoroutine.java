package app.search;

import app.connection.ConnectionInfo;

import continuations.ContinuationHandle;
import coroutinebase.SuspendBlock;
import coroutinehelpers.CoroutineUtils;
import coroutinesupport.DispatcherProvider;
import coroutinesupport.ScopeHandle;
import functions.TouchPredicate;
import launching.coroutine_launcher;
import results.Defaults;
import suspension.SuspendMarkers;

/**
 * Takes at most one device off the pending queue per run and starts processing it on the
 * background dispatcher.
 */
public final class ProcessQueueCoroutine extends SuspendBlock implements TouchPredicate {
    public final SearchReporter manager;

    public ProcessQueueCoroutine(SearchReporter manager, ContinuationHandle completion) {
        this.manager = manager;
        super(2, completion);
    }

    @Override
    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new ProcessQueueCoroutine(manager, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ProcessQueueCoroutine) this.create((ScopeHandle) scope, (ContinuationHandle) completion)).invokeSuspend(Defaults.UNIT);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;
            CoroutineUtils.throwIfFailure(result);
            SearchReporter manager = this.manager;
            // Once searching has stopped, queued devices are left in pendingDevices untouched.
            if (!manager.isSearching) {
                return Defaults.UNIT;
            } else {
                manager.queueLock.acquire();

                if (manager.pendingDevices.isEmpty()) {
                    manager.queueLock.release();
                    return Defaults.UNIT;
                } else {
                    // The oldest queued device is taken first.
                    ConnectionInfo device = (ConnectionInfo) manager.pendingDevices.remove(0);
                    // Devices are deduplicated by id: one already in processedDevices is dropped
                    // without being processed again.
                    if (!manager.processedDevices.containsKey(device.id)) {
                        // The device is marked as processed under the lock before its coroutine
                        // starts, so a concurrent run cannot launch it twice.
                        manager.processedDevices.put(device.id, device);
                        coroutine_launcher.launch(CoroutineUtils.scopeOf(DispatcherProvider.background), null, new ProcessDeviceCoroutine(device, manager, null), 3);
                    }

                    // The lock is released on both the empty and the non-empty path before
                    // returning.
                    manager.queueLock.release();
                    return Defaults.UNIT;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
