/*
 * A voice command wrapping an AppSearchIntent; equality, hash and text all delegate to that
 * intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.AppSearchIntent;

public final class VoiceCommandAppSearch extends ActionCommand {

    public final AppSearchIntent intent;

    public VoiceCommandAppSearch(AppSearchIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandAppSearch)) {
            return false;
        }
        // Matches only another VoiceCommandAppSearch whose intent is equal under the intent's own
        // equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandAppSearch) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Reuses the intent's hash unchanged, so equal intents give equal hashes as equals
        // requires.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandAppSearch(intent=" + this.intent + ")";
    }
}
