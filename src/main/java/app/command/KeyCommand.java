/*
 * A plain hex key command; the one-argument constructor rejects a null key and the two-argument
 * one skips that check.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

public final class KeyCommand extends HexKeyCommand {

    public KeyCommand(String key) {
        super(key);
        Intrinsics.checkNotNullParameter(key, "key");
    }

    public KeyCommand(String key, int ignored) {
        super(key);
    }
}
