/*
 * A coroutine body that builds a ControllerEvent and sends it through the remote controller of the
 * sender's key host. invoke makes a fresh instance bound to the given completion through create,
 * then runs it at once with Unit. The body has no suspension points, so it finishes within that
 * one call.
 */
package app.command;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import events.ControllerEvent;
import kotlin.jvm.functions.Function2;
import remote.RemoteController;
import kotlin.ResultKt;

public final class ControllerNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyCommandSender host;
    public final ControllerEvent payload;

    public ControllerNotifyCoroutine(KeyCommandSender sender, ControllerEvent event, Continuation continuation) {
        super(2, continuation);
        this.host = sender;
        this.payload = event;
    }

    /**
     * The first argument is ignored; the new instance shares host and payload with this one.
     */
    public final Continuation create(Object value, Continuation continuation) {
        return new ControllerNotifyCoroutine(this.host, this.payload, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((ControllerNotifyCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        ActionHost actionHost = this.host.keyHost;
        if (actionHost != null) {
            RemoteController controller = actionHost.getController();
            if (controller != null) {
                controller.send(this.payload.build());
                return Unit.INSTANCE;
            }
        }
        // Returns null rather than Unit.INSTANCE when there is no host or controller, and nothing is
        // sent.
        return null;
    }
}
