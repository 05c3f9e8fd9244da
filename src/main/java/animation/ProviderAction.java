package animation;

import kotlin.jvm.functions.Function0;

/**
 * Runs a finished-callback as an animation's end action. Kind 3 ends the loading container's
 * animation, kind 4 the actions container's.
 */
public final class ProviderAction implements Runnable {
    public final Function0<?> callback;
    public final int kind;

    public ProviderAction(Function0<?> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
