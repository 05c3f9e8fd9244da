package app.command;

import coroutine.SuspendContinuation;
import coroutineimpl.ContinuationFrame;
import functions.Callback;

public final class ActionContinuation extends ContinuationFrame {

    public final KeyCommandSender host;
    public Object result;
    public KeyCommandSender savedHost;
    public Callback savedListener;
    public Object savedCommand;
    public Object savedValue;
    public int state;

    public ActionContinuation(KeyCommandSender sender, SuspendContinuation continuation) {
        super(continuation);
        this.host = sender;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters sendCommand with this frame. The other
        // arguments are null, so the call can draw only on the saved fields.
        this.state |= Integer.MIN_VALUE;
        return this.host.sendCommand(
                null,
                null,
                null,
                this
        );
    }
}
