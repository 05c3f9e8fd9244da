/*
 * Coroutine body that disconnects a cast device, launched by CastManager.notifyCastStarted; it
 * does its work in one step with no suspension.
 */
package app.cast;

import castdevice.CastDevice;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import extensions.Helpers;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class ConnectCastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CastDevice device;

    public ConnectCastCoroutine(CastDevice device, Continuation $completion) {
        super(2, $completion);
        this.device = device;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each start gets a fresh instance carrying the same device and the given continuation.
        ConnectCastCoroutine connectCastCoroutine = new ConnectCastCoroutine(device, $completion);
        return connectCastCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once on the new instance and returns Unit, never a suspension marker.
        ConnectCastCoroutine cast = (ConnectCastCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        cast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before the device is touched.
        ResultKt.throwOnFailure($result);
        Helpers.disconnect(device, false, null);
        return Unit.INSTANCE;
    }
}
