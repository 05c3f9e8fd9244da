package app.command;

import checks.NullChecks;

public final class KeyCommand extends HexKeyCommand {

    public KeyCommand(String str) {
        super(str);
        NullChecks.checkParameter(str, "key");
    }

    /**
     * The int is ignored, and no null check is made here.
     */
    public KeyCommand(String str, int i) {
        super(str);
    }
}
