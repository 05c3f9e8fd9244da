/*
 * Runs as a coroutine body that wraps a StatusFragment in a new Registration, registers it unless
 * it already reports itself as registered, and stores it in the fragment's registration field.
 * create copies the two captured references into a fresh instance for each start. invoke builds
 * that instance and runs invokeSuspend at once. The body has no suspension point, so all of it
 * finishes inside that call and always returns null.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import registry.Registration;

import session.ConnectionManager;

public final class CallbackRegistrationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusFragment callback;
    public final ConnectionManager connectionManager;

    public CallbackRegistrationContinuation(StatusFragment callback, ConnectionManager connectionManager, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.connectionManager = connectionManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CallbackRegistrationContinuation(this.callback, this.connectionManager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((CallbackRegistrationContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, before the fragment is touched.
        kotlin.ResultKt.throwOnFailure(result);
        StatusFragment status = this.callback;
        Intrinsics.checkNotNullParameter(status, "callback");
        Registration registration = new Registration();
        registration.callback = status;
        if (!registration.isRegistered()) {
            registration.register();
        }
        // Throws NullPointerException when connectionManager is null, so in that case the fragment
        // keeps its old registration.
        this.connectionManager.getClass();
        status.registration = registration;
        return null;
    }
}
