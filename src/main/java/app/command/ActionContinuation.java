/*
 * Holds the resumption state for a suspended sendCommand call on KeyCommandSender: the last
 * result, a state word, and fields for the sender, listener, command and value kept across the
 * suspension.
 */
package app.command;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ActionContinuation extends ContinuationImpl {

    public final KeyCommandSender host;
    public Object result;
    public KeyCommandSender savedHost;
    public Function1 savedListener;
    public Object savedCommand;
    public Object savedValue;
    public int state;

    public ActionContinuation(KeyCommandSender sender, Continuation continuation) {
        super(continuation);
        this.host = sender;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, keeping its low bits, then re-enters sendCommand with this
        // as the continuation.
        this.state |= Integer.MIN_VALUE;
        return this.host.sendCommand(
                null,
                null,
                null,
                this
        );
    }
}
