/*
 * A voice command wrapping a DefaultFallbackIntent; equality, hash and text all delegate to that
 * intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.DefaultFallbackIntent;

public final class VoiceCommandDefaultFallback extends ActionCommand {

    public final DefaultFallbackIntent intent;

    public VoiceCommandDefaultFallback(DefaultFallbackIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandDefaultFallback)) {
            return false;
        }
        // Matches only another VoiceCommandDefaultFallback whose intent is equal under the
        // intent's own equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandDefaultFallback) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, which keeps it consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandDefaultFallback(intent=" + this.intent + ")";
    }
}
