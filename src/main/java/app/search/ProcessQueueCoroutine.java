/*
 * Runs one pass over the manager's device queue. While a search is active, it removes the oldest
 * pending device under queueLock. If that device's id has not been seen before, it records the
 * device in processedDevices and starts a ProcessDeviceCoroutine for it on the IO dispatcher.
 * Passes are launched by EnqueueDeviceCoroutine, one per enqueued device.
 */
package app.search;

import app.connection.ConnectionInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

public final class ProcessQueueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchReporter manager;

    public ProcessQueueCoroutine(SearchReporter manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ProcessQueueCoroutine(manager, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ProcessQueueCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            SearchReporter manager = this.manager;
            // Once the search has stopped, the pass returns without taking the lock, and queued
            // devices stay pending.
            if (!manager.isSearching) {
                return Unit.INSTANCE;
            } else {
                manager.queueLock.acquire();

                // An empty queue means an earlier pass has already taken every device. The lock
                // must still be released on this path.
                if (manager.pendingDevices.isEmpty()) {
                    manager.queueLock.release();
                    return Unit.INSTANCE;
                } else {
                    // Removing index 0 handles devices in the order they were enqueued.
                    ConnectionInfo device = manager.pendingDevices.remove(0);
                    // Devices are de-duplicated by id. If the same id is enqueued twice, the
                    // second copy is removed from the queue but never processed.
                    if (!manager.processedDevices.containsKey(device.id)) {
                        manager.processedDevices.put(device.id, device);
                        // launch does not wait, so the device is processed outside the lock and on
                        // a different dispatcher.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessDeviceCoroutine(device, manager, null));
                    }

                    manager.queueLock.release();
                    return Unit.INSTANCE;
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
