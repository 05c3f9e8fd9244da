/*
 * Coroutine body that hands an exception to a cast device's reportError. CastManager.onCastFailed
 * launches it on the main dispatcher, and it completes without suspending.
 */
package app.cast;

import castdevice.CastDevice;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class ReportCastErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CastDevice device;
    public final Exception error;

    public ReportCastErrorCoroutine(CastDevice device, Exception error, Continuation $completion) {
        super(2, $completion);
        this.device = device;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A fresh instance per start keeps the same device and error.
        ReportCastErrorCoroutine reportError = new ReportCastErrorCoroutine(device, error, $completion);
        return reportError;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReportCastErrorCoroutine reportError = (ReportCastErrorCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs right away on the new instance and Unit is returned.
        reportError.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown before reportError runs.
        ResultKt.throwOnFailure($result);
        device.reportError(error);
        return Unit.INSTANCE;
    }
}
