package app.connection.state;

import androidx.lifecycle.MutableLiveData;

import continuations.Completion;
import functions.TouchPredicate;
import intrinsics.SuspendMarker;
import lambdas.SuspendBlock;
import results.ResultChecks;
import units.UnitValue;

// Publishes a DisconnectedState: set at once when immediate, otherwise posted.
public final class DisconnectedEmitter extends SuspendBlock implements TouchPredicate {
    public final Exception exception;
    public final boolean immediate;
    public final ConnectionViewModel scope;

    /**
     * exception is not checked here, but DisconnectedState rejects null when the block runs.
     */
    public DisconnectedEmitter(ConnectionViewModel scope, Exception exception, boolean immediate, Completion completion) {
        super(2, completion);
        this.exception = exception;
        this.immediate = immediate;
        this.scope = scope;
    }

    /**
     * Ignores value and copies exception, immediate and scope into a fresh emitter bound to the
     * new completion.
     */
    @Override
    public final Completion create(Object value, Completion completion) {
        Exception exception = this.exception;
        boolean immediate = this.immediate;

        return new DisconnectedEmitter(this.scope, exception, immediate, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DisconnectedEmitter) create(p1, (Completion) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;

        ResultChecks.throwOnFailure(result);
        DisconnectedState state = new DisconnectedState(this.exception);
        MutableLiveData liveData = this.scope.state;
        // setValue dispatches synchronously and must run on the main thread. postValue may run on
        // any thread but defers, and only the last value posted before dispatch is delivered.
        if (this.immediate) {
            liveData.setValue(state);
        } else {
            liveData.postValue(state);
        }

        return UnitValue.INSTANCE;
    }
}
