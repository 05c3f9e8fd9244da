/*
 * A voice command wrapping a MediaPlaybackButtonIntent; equality, hash and text all delegate to
 * that intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.MediaPlaybackButtonIntent;

public final class VoiceCommandMediaPlaybackButton extends ActionCommand {

    public final MediaPlaybackButtonIntent intent;

    public VoiceCommandMediaPlaybackButton(MediaPlaybackButtonIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandMediaPlaybackButton)) {
            return false;
        }
        // Matches only another VoiceCommandMediaPlaybackButton whose intent is equal under the
        // intent's own equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandMediaPlaybackButton) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, which keeps it consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandMediaPlaybackButton(intent=" + this.intent + ")";
    }
}
