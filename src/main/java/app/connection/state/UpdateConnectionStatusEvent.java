/*
 * View event that carries a status message and a float percentage. The message is checked
 * non-null, and equality and hash combine both fields.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateConnectionStatusEvent extends ViewEvent {
    public final String message;
    public final float percents;

    public UpdateConnectionStatusEvent(String message, float percents) {

        super();

        // The null check reports the parameter name as msgStr, the same label toString prints.
        Intrinsics.checkNotNullParameter(message, "msgStr");
        this.message = message;
        this.percents = percents;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateConnectionStatusEvent)) {
            return false;
        } else {
            UpdateConnectionStatusEvent that = (UpdateConnectionStatusEvent) other;
            if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else {
                // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
                // -0.0. This matches floatToIntBits in hashCode, keeping equal events at equal
                // hashes.
                return Float.compare(this.percents, that.percents) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.message.hashCode();
        result *= 31;
        // The float's bit pattern is added; percents 0.0 has bits 0, so the hash is then
        // messageHash * 31.
        result += Float.floatToIntBits(this.percents);
        return result;
    }

    @Override
    public final String toString() {
        return "UpdateConnectionStatus(msgStr=" + this.message + ", percents=" + this.percents + ")";
    }
}
