/*
 * Holds the resumption state for a suspended sendKey call on KeyCommandSender: the result, a state
 * word, and the sender, command and listener kept across the suspension.
 */
package app.command;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class CommandContinuation extends ContinuationImpl {

    public final KeyCommandSender host;
    public Object result;
    public int state;
    public KeyCommandSender savedHost;
    public ActionCommand savedCommand;
    public Function1 savedListener;

    public CommandContinuation(KeyCommandSender sender, Continuation continuation) {
        super(continuation);
        this.host = sender;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, keeping its low bits, then re-enters sendKey with this as
        // the continuation.
        this.state |= Integer.MIN_VALUE;
        return this.host.sendKey(
                null,
                null,
                null,
                this
        );
    }
}
