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
 * Defaults.INSTANCE.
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
    public final Continuation create(Object obj, Continuation completion) {
        return new BankSaveCoroutine(callback, bankItems, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a fresh instance carrying the same callback and bankItems with the
        // given completion.
        BankSaveCoroutine coroutine = (BankSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit defaults = Unit.INSTANCE;
        coroutine.invokeSuspend(defaults);
        return defaults;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before callback runs.
        ResultKt.throwOnFailure(obj);
        this.callback.invoke(this.bankItems);
        return Unit.INSTANCE;
    }
}
