package app.connection.state;

import checks.NullChecks;

import instructions.InstructionsBundle;

public final class RequestInstructionsState extends ViewState {
    public final InstructionsBundle bundle;

    public RequestInstructionsState(InstructionsBundle bundle) {

        super();

        // A null bundle is rejected here, which hashCode relies on.
        NullChecks.checkParameter(bundle, "bundle");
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
            return NullChecks.areEqual(this.bundle, that.bundle);
        }
    }

    @Override
    public final int hashCode() {
        InstructionsBundle value = this.bundle;

        return value.hashCode();
    }

    /**
     * Prints the label RequestInstructionsActivity rather than the class name, so search logs for
     * that text.
     */
    @Override
    public final String toString() {
        InstructionsBundle value = this.bundle;

        return "RequestInstructionsActivity(bundle=" + value + ")";
    }
}
