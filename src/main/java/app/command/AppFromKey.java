/*
 * A command that names an app by its hex key name; the name is passed to HexKeyCommand and also
 * kept here for equality, hash and text.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

public final class AppFromKey extends HexKeyCommand {

    public final String hexKeyName;

    public AppFromKey(String keyName) {
        super(keyName);
        // Throws if the name is null, but only after super has already stored it.
        Intrinsics.checkNotNullParameter(keyName, "hexKeyName");
        this.hexKeyName = keyName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFromKey)) {
            return false;
        }
        if (Intrinsics.areEqual(this.hexKeyName, ((AppFromKey) obj).hexKeyName)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.hexKeyName.hashCode();
    }

    public final String toString() {
        return "AppFromKey(hexKeyName=" + this.hexKeyName + ")";
    }
}
