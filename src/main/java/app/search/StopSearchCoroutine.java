/*
 * Stops an active search. It clears isSearching, shuts down each scanner in manager.searchers,
 * optionally clears the found devices, and finally notifies that the search stopped. When no
 * search is running, it only prints a message and returns, so a repeated stop neither touches the
 * scanners nor notifies again.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import discovery.DeviceScanner;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.Iterator;

public final class StopSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchReporter manager;
    public final boolean clearDevices;

    public StopSearchCoroutine(SearchReporter manager, boolean clearDevices, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.clearDevices = clearDevices;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new StopSearchCoroutine(manager, clearDevices, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((StopSearchCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SearchReporter manager = this.manager;
        if (!manager.isSearching) {
            System.out.println("But it is no searching! Exit!");
            return Unit.INSTANCE;
        } else {
            // Clearing the flag first makes any queue pass that starts afterwards return without
            // taking a device.
            manager.isSearching = false;
            Iterator scanners = manager.searchers.iterator();

            while (scanners.hasNext()) {
                DeviceScanner item = (DeviceScanner) scanners.next();
                item.stopDiscovery();
                // Passing null removes every pending callback and message on the scanner's
                // handler.
                item.handler.removeCallbacksAndMessages(null);
                item.isRunning = false;
                // Dropping the listener leaves the scanner with no one to report to.
                item.listener = null;
                if (item.job != null) {
                    Job job = item.job;
                    // The job is cancelled with no cause given.
                    job.cancel(null);
                }

                if (item.job != null) {
                    item.job.cancel(null);
                }
            }

            // The caller decides whether the found devices are also cleared.
            if (clearDevices) {
                manager.clearFoundDevices();
            }

            // The stop notice is sent only after every scanner has been shut down.
            SearchReporter.notifySearchStopped(manager);
            return Unit.INSTANCE;
        }
    }
}
