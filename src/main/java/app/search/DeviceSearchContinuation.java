/*
 * Holds the state that SearchReporter.scanDevices keeps between suspension points: the iterator,
 * context and manager it had saved, the resume label, and the last result. When the coroutine
 * resumes, invokeSuspend re-enters scanDevices with this object, so the scan continues from where
 * it stopped.
 */
package app.search;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class DeviceSearchContinuation extends ContinuationImpl {

    public SearchReporter searchManager;
    public Iterator iterator;
    public Context context;
    public Object result;
    /**
     * The resume label is read and written by scanDevices. Here only the sign bit is added, and
     * the label bits are kept.
     */
    public int resumeState;
    public final SearchReporter ownerManager;

    public DeviceSearchContinuation(SearchReporter ownerManager, Continuation completion) {
        super(completion);
        this.ownerManager = ownerManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended search.
        resumeState |= Integer.MIN_VALUE;
        // The value returned may be the suspension marker or the final result, and either one goes
        // back to the coroutine machinery.
        return SearchReporter.scanDevices(ownerManager, this);
    }
}
