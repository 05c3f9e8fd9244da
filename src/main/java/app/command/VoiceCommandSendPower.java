/*
 * A voice command wrapping a SendPowerIntent; equality, hash and text all delegate to that intent.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import intents.SendPowerIntent;

public final class VoiceCommandSendPower extends ActionCommand {

    public final SendPowerIntent intent;

    public VoiceCommandSendPower(SendPowerIntent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceCommandSendPower)) {
            return false;
        }
        // Matches only another VoiceCommandSendPower whose intent is equal under the intent's own
        // equals.
        if (Intrinsics.areEqual(this.intent, ((VoiceCommandSendPower) obj).intent)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes the intent's hash through unchanged, which keeps it consistent with equals.
        return this.intent.hashCode();
    }

    public final String toString() {
        return "VoiceCommandSendPower(intent=" + this.intent + ")";
    }
}
