/*
 * Connection effect that carries a status message and a float percentage. The message is checked
 * non-null, and both fields drive equality and hash.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStatusEffect extends ConnectionEffect {
    public final String messageRes;
    public final float percents;

    public UpdateStatusEffect(String messageRes, float percents) {

        super();

        // The null check reports the parameter name as msgRes, which toString also prints.
        Intrinsics.checkNotNullParameter(messageRes, "msgRes");
        this.messageRes = messageRes;
        this.percents = percents;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateStatusEffect)) {
            return false;
        } else {
            UpdateStatusEffect that = (UpdateStatusEffect) other;
            if (!Intrinsics.areEqual(this.messageRes, that.messageRes)) {
                return false;
            } else {
                // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, in step
                // with floatToIntBits in hashCode.
                return Float.compare(this.percents, that.percents) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.messageRes.hashCode();
        result *= 31;
        // Adds the float's raw bits; for example, 0.0F contributes 0, leaving messageResHash * 31.
        result += Float.floatToIntBits(this.percents);
        return result;
    }

    @Override
    public final String toString() {
        return "UpdateStatus(msgRes=" + this.messageRes + ", percents=" + this.percents + ")";
    }
}
