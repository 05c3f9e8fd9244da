package app.cast;

import castdevice.CastDevice;

import async.CoroutineScope;

import functions.TouchPredicate;

import base.Defaults;

import continuations.Continuation;

import coroutinestate.CoroutineSingletons;

import suspending.SuspendLambda;

import support.ResultUtils;

/**
 * Reports the stored error to the stored device when launched. Both are kept so create() can
 * rebuild the coroutine for each continuation.
 */
public final class ReportCastErrorCoroutine extends SuspendLambda implements TouchPredicate {
    public final CastDevice device;
    public final Exception error;

    public ReportCastErrorCoroutine(CastDevice device, Exception error, Continuation $completion) {
        super(2, $completion);
        this.device = device;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ReportCastErrorCoroutine reportError = new ReportCastErrorCoroutine(device, error, $completion);
        return reportError;
    }

    @Override
    public final Object invoke(Object flowCollector, Object p2) {
        // The body runs at once and the unit is returned. Nothing suspends.
        ReportCastErrorCoroutine reportError = (ReportCastErrorCoroutine)create((CoroutineScope)flowCollector, (Continuation)p2);
        Defaults unit = Defaults.INSTANCE;
        reportError.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before any report is made.
        ResultUtils.throwOnFailure($result);
        device.reportError(error);
        return Defaults.INSTANCE;
    }
}
