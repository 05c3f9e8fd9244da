package app.topbar;

import common.Results;

import core.Defaults;

import coroutineimpl.SuspendTask;

import coroutines.Resumable;

import coroutinestate.SuspendMarker;

import functions.Callback;
import functions.TouchPredicate;

import java.util.HashMap;

import scope.TaskScope;

/**
 * Suspend task with no suspension point. It hands bankItems to callback once and finishes with
 * Defaults.INSTANCE.
 */
public final class BankSaveCoroutine extends SuspendTask implements TouchPredicate {
    public final Callback callback;
    public final HashMap bankItems;

    public BankSaveCoroutine(Callback callback, HashMap bankItems, Resumable completion) {
        super(2, completion);
        this.callback = callback;
        this.bankItems = bankItems;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new BankSaveCoroutine(callback, bankItems, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a fresh instance carrying the same callback and bankItems with the
        // given completion.
        BankSaveCoroutine coroutine = (BankSaveCoroutine) create((TaskScope) obj, (Resumable) obj2);
        Defaults defaults = Defaults.INSTANCE;
        coroutine.invokeSuspend(defaults);
        return defaults;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before callback runs.
        Results.rethrowFailure(obj);
        this.callback.invoke(this.bankItems);
        return Defaults.INSTANCE;
    }
}
