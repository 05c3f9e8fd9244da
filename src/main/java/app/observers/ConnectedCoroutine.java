/*
 * Runs as a coroutine body that removes a StatusFragment from its parent fragment manager. create
 * copies the lambda for a new completion, and invoke runs that copy's body at once. The body never
 * suspends and finishes with Unit.
 */
package app.observers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Once connected, the status screen is no longer needed: it removes itself. */
public final class ConnectedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StatusFragment fragment;

    public ConnectedCoroutine(StatusFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConnectedCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ConnectedCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // getParentFragmentManager throws when the fragment is not attached, so a fragment already
        // gone is left alone.
        if (fragment.isAdded()) {
            // commitAllowingStateLoss lets the removal run even after the host saved its state,
            // where commit would throw. The removal can then be lost if that saved state is
            // restored.
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }
}
