package app.search;

import continuations.ContinuationHandle;
import coroutinebase.SuspendBlock;
import coroutinehelpers.CoroutineUtils;
import coroutinesupport.CoroutineJob;
import coroutinesupport.ScopeHandle;
import discovery.DeviceScanner;
import functions.TouchPredicate;
import results.Defaults;
import suspension.SuspendMarkers;

import java.util.Iterator;

/**
 * Stops every scanner of the manager, clears found devices if asked to, and then reports that the
 * search stopped.
 */
public final class StopSearchCoroutine extends SuspendBlock implements TouchPredicate {
    public final SearchReporter manager;
    public final boolean clearDevices;

    public StopSearchCoroutine(SearchReporter manager, boolean clearDevices, ContinuationHandle completion) {
        this.manager = manager;
        this.clearDevices = clearDevices;
        super(2, completion);
    }

    @Override
    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new StopSearchCoroutine(manager, clearDevices, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((StopSearchCoroutine) this.create((ScopeHandle) scope, (ContinuationHandle) completion)).invokeSuspend(Defaults.UNIT);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        CoroutineUtils.throwIfFailure(result);
        SearchReporter manager = this.manager;
        // A second stop is a no-op; only the first one notifies.
        if (!manager.isSearching) {
            System.out.println((Object) "But it is no searching! Exit!");
            return Defaults.UNIT;
        } else {
            // The flag is cleared first, so queue processors that run after this return without
            // taking any device.
            manager.isSearching = false;
            Iterator scanners = manager.searchers.iterator();

            while (scanners.hasNext()) {
                DeviceScanner item = (DeviceScanner) scanners.next();
                item.stop();
                // Pending handler work is dropped and the callback is detached so a stopped
                // scanner reports nothing more.
                item.handler.removeCallbacksAndMessages(null);
                item.active = false;
                item.callback = null;
                if (item.job != null) {
                    CoroutineJob job = (CoroutineJob) item.job;
                    job.cancel(null);
                }

                if (item.job != null) {
                    item.job.cancel(null);
                }
            }

            // Found devices are kept unless clearDevices is set.
            if (clearDevices) {
                manager.clearFoundDevices();
            }

            // Listeners are notified last, after every scanner has stopped and any clearing is
            // done.
            SearchReporter.notifySearchStopped(manager);
            return Defaults.UNIT;
        }
    }
}
