/*
 * A voice command wrapping a ChangeVolumeIntent; equality, hash and text all come from that
 * intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.ChangeVolumeIntent;

public final class VoiceCommandChangeVolume extends ActionCommand {

    public final ChangeVolumeIntent intent;

    public VoiceCommandChangeVolume(ChangeVolumeIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandChangeVolume)) {
            return false;
        }
        // Matches only another VoiceCommandChangeVolume whose intent is equal under the intent's
        // own equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandChangeVolume) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, which keeps it consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandChangeVolume(intent=" + this.intent + ")";
    }
}
