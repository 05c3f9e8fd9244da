/*
 * A voice command wrapping a ButtonNavigationIntent; equality, hash and text all delegate to that
 * intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.ButtonNavigationIntent;

public final class VoiceCommandButtonNavigation extends ActionCommand {

    public final ButtonNavigationIntent intent;

    public VoiceCommandButtonNavigation(ButtonNavigationIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandButtonNavigation)) {
            return false;
        }
        // Matches only another VoiceCommandButtonNavigation whose intent is equal under the
        // intent's own equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandButtonNavigation) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, which keeps it consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandButtonNavigation(intent=" + this.intent + ")";
    }
}
