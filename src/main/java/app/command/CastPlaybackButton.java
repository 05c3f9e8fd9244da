/*
 * A command carrying one KeyCode for a cast playback button, compared, hashed and printed by that
 * code.
 */
package app.command;

import app.control.KeyCode;

public final class CastPlaybackButton extends ActionCommand {

    public final KeyCode button;

    public CastPlaybackButton(KeyCode keyCode) {
        this.button = keyCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastPlaybackButton)) {
            return false;
        }
        // Compares with !=, so two commands match only when they hold the same KeyCode object.
        if (this.button != ((CastPlaybackButton) obj).button) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.button.hashCode();
    }

    public final String toString() {
        return "CastPlaybackButton(btn=" + this.button + ")";
    }
}
