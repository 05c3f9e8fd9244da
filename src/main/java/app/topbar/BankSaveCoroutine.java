/*
 * Kotlin suspend lambda in Java form. invoke makes a fresh copy bound to the given completion
 * through create, then runs its body at once. The body passes the captured bank map to the
 * callback. Only the two captured fields carry state.
 */
package app.topbar;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend task with no suspension point. It hands bankItems to callback once and finishes with
 * Unit.INSTANCE.
 */
public final class BankSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final HashMap bankItems;

    public BankSaveCoroutine(Function1 callback, HashMap bankItems, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.bankItems = bankItems;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BankSaveCoroutine(callback, bankItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BankSaveCoroutine coroutine = (BankSaveCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is ignored. invoke answers Unit because invokeSuspend here only
        // ever returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value is a failed Result, so the callback is not called in that
        // case.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(this.bankItems);
        return Unit.INSTANCE;
    }
}
