/*
 * A voice command wrapping a TextIntent; equality, hash and text all delegate to that intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.TextIntent;

public final class VoiceCommandText extends ActionCommand {

    public final TextIntent intent;

    public VoiceCommandText(TextIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandText)) {
            return false;
        }
        // Matches only another VoiceCommandText whose intent is equal under the intent's own
        // equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandText) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandText(intent=" + this.intent + ")";
    }
}
