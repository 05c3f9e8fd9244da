package app.command;

import checks.NullChecks;

public final class AppFromKey extends HexKeyCommand {

    public final String hexKeyName;

    public AppFromKey(String keyName) {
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
        if (!(obj instanceof AppFromKey)) {
            return false;
        }
        // Equality and hash use hexKeyName only.
        if (NullChecks.areEqual(this.hexKeyName, ((AppFromKey) obj).hexKeyName)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.hexKeyName.hashCode();
    }

    public final String toString() {
        return android.support.v4.media.a.r(new StringBuilder("AppFromKey(hexKeyName="), this.hexKeyName, ")");
    }
}
