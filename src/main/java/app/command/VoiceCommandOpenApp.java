/*
 * A voice command wrapping an OpenAppIntent; equality, hash and text all delegate to that intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.OpenAppIntent;

public final class VoiceCommandOpenApp extends ActionCommand {

    public final OpenAppIntent intent;

    public VoiceCommandOpenApp(OpenAppIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandOpenApp)) {
            return false;
        }
        // Matches only another VoiceCommandOpenApp whose intent is equal under the intent's own
        // equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandOpenApp) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, which keeps it consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandOpenApp(intent=" + this.intent + ")";
    }
}
