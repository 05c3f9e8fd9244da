package app.command;

import checks.NullChecks;

public final class InputFromKey extends HexKeyCommand {

    public final String hexKeyName;

    public InputFromKey(String keyName) {
        super(keyName);
        // super has already stored keyName as hexKey before this check runs, so both fields hold
        // the same string.
        NullChecks.checkParameter(keyName, "hexKeyName");
        this.hexKeyName = keyName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputFromKey)) {
            return false;
        }
        // Equality and hash use hexKeyName only.
        if (NullChecks.areEqual(this.hexKeyName, ((InputFromKey) obj).hexKeyName)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.hexKeyName.hashCode();
    }

    public final String toString() {
        return android.support.v4.media.a.r(new StringBuilder("InputFromKey(hexKeyName="), this.hexKeyName, ")");
    }
}
