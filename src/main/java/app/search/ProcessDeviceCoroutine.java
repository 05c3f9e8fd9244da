/*
 * Matches one discovered connection against the saved devices, which are reloaded first, and
 * builds a copy of the matching entry that carries the new address. It then posts the reports to
 * the main thread through the reporter's handler. The reporter's callback and search flag are read
 * only when the posted block runs, so a search that stopped in the meantime gets no report.
 */
package app.search;

import app.connection.ConnectionInfo;

import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice;
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedDevicesStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Checks one found service against the saved devices. A saved device with the same id takes the
 * service's address and is reported with whether its address changed; every service is then
 * reported as discovered. Reports run on the main thread.
 */
public final class ProcessDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionInfo device;
    public final SearchReporter manager;

    /**
     * Arity 2 matches the Function2 this body implements.
     */
    public ProcessDeviceCoroutine(ConnectionInfo device, SearchReporter manager, Continuation completion) {
        super(2, completion);
        this.device = device;
        this.manager = manager;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored: the new instance takes the same device and reporter but
        // is bound to the new completion.
        return new ProcessDeviceCoroutine(device, manager, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a fresh instance and runs its body at once; the scope is not used by the body.
        return ((ProcessDeviceCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Reloading first lets a device saved since the last search be matched.
        SavedDevicesStore.INSTANCE.reload();
        List<SavedContactableDevice> saved = SavedDevicesStore.INSTANCE.getDevices();
        SavedContactableDevice match = null;
        // The loop has no break, so with duplicate ids the last matching entry wins.
        for (SavedContactableDevice candidate : saved) {
            if (candidate.getId().equals(device.id)) {
                match = candidate;
            }
        }
        final SavedContactableDevice found = match == null ? null : new SavedContactableDevice(match.getId(), match.getName(), device.ip);
        // False when nothing matched; in the example above it is true.
        final boolean ipChanged = match != null && !match.getIp().equals(device.ip);
        manager.mainHandler.post(() -> {
            SearchCallback callback = manager.callback;
            // The search may have stopped between posting and running, so the flag is checked here
            // on the main thread.
            if (callback == null || !manager.isSearching) {
                return;
            }
            if (found != null) {
                callback.onDeviceFound(device, found, ipChanged);
            }
            // Every service reaches this call; a matched one is first reported through
            // onDeviceFound.
            callback.onServiceDiscovered(device);
        });
        return Unit.INSTANCE;
    }
}
