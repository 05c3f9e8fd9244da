/*
 * Kotlin suspend lambda that wraps its stored exception in a DisconnectedState and writes it to
 * the view model's state LiveData. create copies the captured values into a fresh instance, invoke
 * builds one and runs it, and invokeSuspend does the work without suspending.
 */
package app.connection.state;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

// Publishes a DisconnectedState: set at once when immediate, otherwise posted.
public final class DisconnectedEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception exception;
    public final boolean immediate;
    public final ConnectionViewModel scope;

    public DisconnectedEmitter(ConnectionViewModel scope, Exception exception, boolean immediate, Continuation completion) {
        super(2, completion);
        this.exception = exception;
        this.immediate = immediate;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Exception exception = this.exception;
        boolean immediate = this.immediate;

        return new DisconnectedEmitter(this.scope, exception, immediate, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DisconnectedEmitter) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Rethrows if the coroutine was resumed with a failure, before any state is published.
        ResultKt.throwOnFailure(result);
        DisconnectedState state = new DisconnectedState(this.exception);
        MutableLiveData liveData = this.scope.state;
        if (this.immediate) {
            // LiveData setValue updates synchronously and must be called on the main thread.
            // postValue hands the value to the main thread and can merge rapid posts into one.
            liveData.setValue(state);
        } else {
            liveData.postValue(state);
        }

        return Unit.INSTANCE;
    }
}
