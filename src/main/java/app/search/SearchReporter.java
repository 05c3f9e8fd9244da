/*
 * Serves as one shared searcher, reached through getInstance. start sets up the scanners, numbers
 * the search and runs scanDevices as a coroutine whose completion posts stop to the main thread.
 * Scanners call onServiceFound, which turns each service into a coroutine on a single-thread
 * dispatcher. queueLock guards the pending list and processed map together. stop launches
 * StopSearchCoroutine on the main dispatcher.
 */
package app.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.connection.ConnectionInfo;
import app.upnp.ssdp.SsdpScanner;

import discovery.DeviceScanner;
import discovery.DiscoveryListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import discovery.DiscoveredService;
import search.SearchListener;
import search.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * The device search: runs the scanners one after another, queues each service they find,
 * checks it against the saved devices and reports it to the callback on the main thread.
 */
public final class SearchReporter implements SearchListener {
    /**
     * Used when start gets a timeout of zero or less.
     */
    public static final int DEFAULT_SEARCH_SECONDS = 5;
    public static final Lazy<SearchReporter> instance = LazyKt.lazy(SearchReporter::new);

    /**
     * One permit, so clearFoundDevices empties both collections as one step.
     */
    public final Semaphore queueLock = new Semaphore(1);
    public final List<ConnectionInfo> pendingDevices = new ArrayList<>();
    public final Map<String, ConnectionInfo> processedDevices = Collections.synchronizedMap(new HashMap<>());
    /**
     * A single thread runs the queued service coroutines one at a time.
     */
    public final CoroutineContext queueDispatcher = ExecutorsKt.from(Executors.newSingleThreadExecutor());
    public final List<DeviceScanner> searchers = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because onServiceFound and scanDevices read it and may run off the main thread.
     */
    public volatile boolean isSearching;
    /** Counts the searches started, so the end of an earlier one does not stop a later one. */
    private int searchCount;
    /**
     * Read on the main thread when a report runs; null means reports are skipped.
     */
    public SearchCallback callback;
    public Context context;

    public static SearchReporter getInstance() {
        return instance.getValue();
    }

    public boolean isRunning() {
        return isSearching;
    }

    /**
     * Starts a search unless one runs: an SSDP scan for media renderers (TVs), for timeoutSeconds
     * or, when that is not positive, DEFAULT_SEARCH_SECONDS. clearFound forgets the devices found before,
     * so they are reported again.
     */
    public void start(Context context, int timeoutSeconds, boolean clearFound, boolean keepScanners) {
        // A second start during a search is ignored, and its arguments are lost.
        if (isSearching) {
            return;
        }
        // Keeping the application context stops the shared instance from holding an activity.
        this.context = context.getApplicationContext();
        if (clearFound) {
            clearFoundDevices();
        }
        // Reuses the existing scanners only when asked to and when there are some. For example,
        // timeoutSeconds 0 gives a wait of 5 × 1000 = 5000 ms, and 12 gives 12000 ms.
        if (!keepScanners || searchers.isEmpty()) {
            searchers.clear();
            SsdpScanner scanner = new SsdpScanner();
            scanner.getRequest().getTargets().add("urn:schemas-upnp-org:device:MediaRenderer:1");
            scanner.getRequest().setWaitMs((timeoutSeconds > 0 ? timeoutSeconds : DEFAULT_SEARCH_SECONDS) * 1000L);
            searchers.add(scanner);
        }
        // Reused scanners are re-armed here too.
        for (DeviceScanner scanner : searchers) {
            scanner.listener = this;
            scanner.isRunning = true;
        }
        isSearching = true;
        // The number is captured so the completion can tell whether a newer search has started
        // since.
        final int search = ++searchCount;
        // Runs scanDevices on the calling thread until it first suspends. With an empty context,
        // the completion runs on whatever thread resumes it.
        ContinuationKt.startCoroutine(
                (kotlin.jvm.functions.Function1<Continuation<? super Object>, Object>) c -> scanDevices(this, c),
                new Continuation<Object>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                        // Only whether scanDevices threw is kept.
                        boolean failed = result instanceof Result.Failure;
                        mainHandler.post(() -> {
                            // For example, if this completion belongs to search 1 but searchCount
                            // is now 2, it does nothing.
                            if (search != searchCount) {
                                return;
                            }
                            // The error is reported only when the callback is also a
                            // DiscoveryListener.
                            if (failed && callback instanceof DiscoveryListener) {
                                ((DiscoveryListener) callback).onSearchError();
                            }
                            // false keeps the found devices for later searches.
                            stop(false);
                        });
                    }
                });
    }

    /** Stops the scanners and reports the end of the search; clearDevices forgets what was found. */
    public void stop(boolean clearDevices) {
        // UNDISPATCHED starts StopSearchCoroutine on the calling thread up to its first
        // suspension, even off the main thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.UNDISPATCHED, new StopSearchCoroutine(this, clearDevices, null));
    }

    public void clearFoundDevices() {
        // Waiting cannot be cut short by an interrupt, so the release below always pairs with this
        // acquire.
        queueLock.acquireUninterruptibly();
        pendingDevices.clear();
        processedDevices.clear();
        queueLock.release();
    }

    /**
     * Does nothing when no callback is set.
     */
    public static void notifySearchStopped(SearchReporter manager) {
        SearchCallback callback = manager.callback;
        if (callback != null) {
            callback.onSearchStopped();
        }
    }

    /** Runs each scanner in turn; the scan's state lives in a DeviceSearchContinuation. */
    public static Object scanDevices(SearchReporter manager, Continuation continuation) {
        DeviceSearchContinuation frame;
        // The high bit of resumeState marks a resumed frame of this method. Clearing it reuses the
        // saved iterator and context; otherwise a new frame wraps the caller's continuation.
        if (continuation instanceof DeviceSearchContinuation
                && (((DeviceSearchContinuation) continuation).resumeState & Integer.MIN_VALUE) != 0) {
            frame = (DeviceSearchContinuation) continuation;
            frame.resumeState -= Integer.MIN_VALUE;
        } else {
            frame = new DeviceSearchContinuation(manager, continuation);
        }
        // Rethrows a failure delivered on resumption.
        kotlin.ResultKt.throwOnFailure(frame.result);
        // State 0 is the first entry. The scanners are copied, so changes to the list during the
        // scan do not disturb iteration.
        if (frame.resumeState == 0) {
            frame.searchManager = manager;
            frame.iterator = new ArrayList<>(manager.searchers).iterator();
            frame.context = manager.context;
        }
        Iterator iterator = frame.iterator;
        // The flag is checked only between scanners, so a scanner already running is not
        // interrupted here.
        while (iterator.hasNext() && frame.searchManager.isSearching) {
            DeviceScanner scanner = (DeviceScanner) iterator.next();
            // Set before scanning so that a resumed frame continues the loop with its saved
            // iterator.
            frame.resumeState = 1;
            // The scan goes on when the scanner resumes the frame.
            if (scanner.scan(frame.context, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        // Reached when all scanners are done or the search has stopped; this completes the
        // coroutine that start launched.
        return Unit.INSTANCE;
    }

    /** A scanner found a service: it joins the queue. */
    @Override
    public void onServiceFound(DiscoveredService service) {
        // Services that arrive after the search has stopped are dropped.
        if (!isSearching) {
            return;
        }
        // Each service becomes one EnqueueDeviceCoroutine on the single-thread queue.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(queueDispatcher), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new EnqueueDeviceCoroutine(service, this, null));
    }

    /**
     * Empty: the end of a search is handled by the completion in start.
     */
    @Override
    public void onSearchFinished(SearchResult result) {
    }
}
