/*
 * View event that carries a PairingGuide bundle. The bundle is checked non-null and is the only
 * field used for equality, hash and text.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import instructions.PairingGuide;

public final class RequestInstructionsEvent extends ViewEvent {
    public final PairingGuide bundle;

    public RequestInstructionsEvent(PairingGuide bundle) {

        super();

        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RequestInstructionsEvent)) {
            return false;
        } else {
            RequestInstructionsEvent that = (RequestInstructionsEvent) other;
            // Equality is delegated to the PairingGuide's own equals.
            return Intrinsics.areEqual(this.bundle, that.bundle);
        }
    }

    @Override
    public final int hashCode() {
        PairingGuide value = this.bundle;

        return value.hashCode();
    }

    @Override
    public final String toString() {
        PairingGuide value = this.bundle;

        // The text label reads RequestInstructionsActivity, not the class name, so logs show that
        // label for this event.
        return "RequestInstructionsActivity(bundle=" + value + ")";
    }
}
