/*
 * View state that carries a PairingGuide bundle. The bundle is checked non-null and is the only
 * input to equals, hashCode and toString.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import instructions.PairingGuide;

public final class RequestInstructionsState extends ViewState {
    public final PairingGuide bundle;

    public RequestInstructionsState(PairingGuide bundle) {

        super();

        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RequestInstructionsState)) {
            return false;
        } else {
            RequestInstructionsState that = (RequestInstructionsState) other;
            // Equality is delegated to the bundle's own equals.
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

        // The text label is RequestInstructionsActivity, the same label the matching event prints,
        // so the two cannot be told apart in logs.
        return "RequestInstructionsActivity(bundle=" + value + ")";
    }
}
