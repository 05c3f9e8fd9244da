/*
 * A command for a touch pad tap whose mutable count is its whole identity.
 */
package app.command;

public final class TouchPadSurfaceTap extends ActionCommand {

    public int idxCount;

    public TouchPadSurfaceTap(int idxCount) {
        this.idxCount = idxCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchPadSurfaceTap)) {
            return false;
        }
        return this.idxCount == ((TouchPadSurfaceTap) obj).idxCount;
    }

    public final int hashCode() {
        // The count serves as the hash itself, so a tap with count 3 hashes to 3.
        return this.idxCount;
    }

    public final String toString() {
        return "TouchPadSurfaceTap(idxCount=" + this.idxCount + ")";
    }
}
