/*
 * Turns a command and its button type into a ControllerEvent and hands it to the controller
 * through a coroutine launched in the sender's scope. A caller that does not suspend uses the
 * Job-returning sendCommand, which launches the suspending overload. That overload calls sendKey.
 * sendKey launches ControllerNotifyCoroutine, joins it and then calls the listener. Both
 * suspending methods are state machines over their own continuation frames: state 0 is the first
 * entry and state 1 the resumption after a suspension.
 */
package app.command;

import app.buttons.ButtonType;
import events.ControllerEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Sends commands of a host to its remote controller: each command becomes a ControllerEvent that
 * ControllerNotifyCoroutine hands to the controller; the listener gets null once it was handed
 * over.
 */
public final class KeyCommandSender {

    public ActionHost keyHost;
    /**
     * Both the outer launch and each notify coroutine run in this scope, so cancelling it cancels
     * pending sends.
     */
    public final CoroutineScope scope;

    public KeyCommandSender(ActionHost host, CoroutineScope scope) {
        this.keyHost = host;
        this.scope = scope;
    }

    /**
     * Sends from code that does not suspend: the suspending send runs in the sender's scope.
     */
    public final Job sendCommand(final ActionCommand command, final ButtonType type, final Function1 listener) {
        // The lambda ignores its scope argument and passes the launch's continuation on, so the
        // suspending overload resumes the launched coroutine when it finishes.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block =
                (s, continuation) -> sendCommand(command, type, listener, continuation);
        return BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public final Object sendCommand(Object command, Object type, Function1 listener, Continuation continuation) {
        ActionContinuation frame;
        // A frame is reused only when it is this method's own and its sign bit is set, which marks
        // a resumption. Clearing the bit turns 0x80000001 back into state 1. Any other
        // continuation is wrapped in a new frame at state 0.
        if (continuation instanceof ActionContinuation && (((ActionContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ActionContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ActionContinuation(this, continuation);
        }
        Object result = frame.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.savedHost = this;
                frame.savedCommand = command;
                frame.savedValue = type;
                frame.savedListener = listener;
                // State 1 is set before the call, so a resumption after sendKey suspends lands in
                // case 1.
                frame.state = 1;
                result = sendKey(command, type, listener, frame);
                // The suspension marker is passed up unchanged; the frame re-enters this method
                // later with sendKey's outcome.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the command as a ControllerEvent to the controller and waits until it was handed over.
     */
    public final Object sendKey(Object command, Object type, Function1 listener, Continuation continuation) {
        CommandContinuation frame;
        if (continuation instanceof CommandContinuation && (((CommandContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (CommandContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new CommandContinuation(this, continuation);
        }
        Object result = frame.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A command that is not an ActionCommand, or a type that is not a ButtonType,
                // fails here with a ClassCastException.
                ControllerEvent event = new ControllerEvent((ActionCommand) command, (ButtonType) type);
                Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ControllerNotifyCoroutine(this, event, null));
                frame.savedHost = this;
                frame.savedCommand = (ActionCommand) command;
                frame.savedListener = listener;
                frame.state = 1;
                // join suspends only while the notify job is unfinished; otherwise execution falls
                // through to the listener at once.
                if (job.join(frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                // On resumption the listener comes from the frame, where it was saved before the
                // suspension.
                listener = frame.savedListener;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null listener is skipped; otherwise it gets null once the notify job has finished.
        if (listener != null) {
            listener.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
