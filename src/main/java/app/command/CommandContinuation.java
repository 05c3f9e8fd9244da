package app.command;

import coroutine.SuspendContinuation;
import coroutineimpl.ContinuationFrame;
import functions.Callback;

public final class CommandContinuation extends ContinuationFrame {

    public final KeyCommandSender host;
    public Object result;
    public int state;
    public KeyCommandSender savedHost;
    public ActionCommand savedCommand;
    public Callback savedListener;

    public CommandContinuation(KeyCommandSender sender, SuspendContinuation continuation) {
        super(continuation);
        this.host = sender;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and re-enters sendKey with this frame. The other arguments
        // are null, so the saved fields must carry the data.
        this.state |= Integer.MIN_VALUE;
        return this.host.sendKey(
                null,
                null,
                null,
                this
        );
    }
}
