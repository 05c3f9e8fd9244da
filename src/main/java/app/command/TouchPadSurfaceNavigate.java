/*
 * A command for a touch pad navigation in one TouchDirection; the field is mutable yet drives
 * equality, hash and text.
 */
package app.command;

import touch.TouchDirection;

public final class TouchPadSurfaceNavigate extends ActionCommand {

    public TouchDirection touchDirection;

    public TouchPadSurfaceNavigate(TouchDirection touchDirection) {
        this.touchDirection = touchDirection;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchPadSurfaceNavigate)) {
            return false;
        }
        // Compares by reference, and because the field can be reassigned, changing it after the
        // command is used as a map key changes its hash.
        if (this.touchDirection != ((TouchPadSurfaceNavigate) obj).touchDirection) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.touchDirection.hashCode();
    }

    public final String toString() {
        return "TouchPadSurfaceNavigate(touchDirection=" + this.touchDirection + ")";
    }
}
