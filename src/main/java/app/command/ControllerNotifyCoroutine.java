package app.command;

import concurrency.TaskScope;
import core.UnitValue;
import coroutine.SuspendContinuation;
import coroutineimpl.SuspendBlock;
import events.ControllerEvent;
import functions.TouchPredicate;
import remote.RemoteController;
import results.ResultChecks;
import suspension.SuspendState;

public final class ControllerNotifyCoroutine extends SuspendBlock implements TouchPredicate {

    public final KeyCommandSender host;
    public final ControllerEvent payload;

    public ControllerNotifyCoroutine(KeyCommandSender sender, ControllerEvent event, SuspendContinuation continuation) {
        // The 2 matches invoke's two arguments, a scope and a continuation.
        super(2, continuation);
        this.host = sender;
        this.payload = event;
    }

    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ControllerNotifyCoroutine(this.host, this.payload, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance with the same sender and payload, so this instance
        // itself is never resumed.
        return ((ControllerNotifyCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before anything is sent.
        ResultChecks.throwOnFailure(obj);
        ActionHost actionHost = this.host.keyHost;
        if (actionHost != null) {
            RemoteController controller = actionHost.getController();
            if (controller != null) {
                // The payload is built anew on every send.
                controller.send(this.payload.build());
                return UnitValue.INSTANCE;
            }
        }
        // Returns null rather than UnitValue when there is no host or controller, and nothing is
        // sent.
        return null;
    }
}
