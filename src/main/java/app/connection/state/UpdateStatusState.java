/*
 * View state that carries a status string and a percentage. The only constructor checks the string
 * non-null and fixes percents at 0.0.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStatusState extends ViewState {
    public final String status;
    public final float percents;

    public UpdateStatusState(String statusStr) {
        super();
        Intrinsics.checkNotNullParameter(statusStr, "statusStr");
        this.status = statusStr;
        // Always 0.0 here, and the bits of 0.0F are 0, so hashCode is statusHash * 31 and equality
        // turns on the status string.
        this.percents = 0.0F;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateStatusState)) {
            return false;
        } else {
            UpdateStatusState that = (UpdateStatusState) other;
            if (!Intrinsics.areEqual(this.status, that.status)) {
                return false;
            } else {
                // Float.compare matches floatToIntBits in hashCode, so NaN and signed zeros stay
                // consistent between equals and hash.
                return Float.compare(this.percents, that.percents) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.status.hashCode();
        result *= 31;
        result += Float.floatToIntBits(this.percents);
        return result;
    }

    @Override
    public final String toString() {
        return "UpdateStatus(statusStr=" + this.status + ", percents=" + this.percents + ")";
    }
}
