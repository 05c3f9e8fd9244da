package app.command;

import kotlin.jvm.internal.Intrinsics;

public final class KeyCommand extends HexKeyCommand {

    public KeyCommand(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "key");
    }

    /**
     * The int is ignored, and no null check is made here.
     */
    public KeyCommand(String str, int i) {
        super(str);
    }
}
