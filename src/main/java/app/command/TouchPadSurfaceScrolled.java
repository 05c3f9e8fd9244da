/*
 * A command for a touch pad scroll that holds a count and a direction; both fields are mutable and
 * both feed equality, hash and text.
 */
package app.command;

import touch.TouchDirection;

public final class TouchPadSurfaceScrolled extends ActionCommand {

    public TouchDirection direction;
    public int idxCount;

    public TouchPadSurfaceScrolled(int idxCount, TouchDirection direction) {
        this.idxCount = idxCount;
        this.direction = direction;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchPadSurfaceScrolled)) {
            return false;
        }
        TouchPadSurfaceScrolled other = (TouchPadSurfaceScrolled) obj;
        // The count is compared first, then the direction by reference.
        if (this.idxCount != other.idxCount) {
            return false;
        }
        if (this.direction != other.direction) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Direction hash plus 31 times the count, e.g. count 2 and direction hash 7 give 7 + 62 =
        // 69.
        return this.direction.hashCode() + (this.idxCount * 31);
    }

    public final String toString() {
        return "TouchPadSurfaceScrolled(idxCount=" + this.idxCount + ", direction=" + this.direction + ")";
    }
}
