package app.connection.state;

import checks.NullChecks;

import instructions.InstructionsBundle;

public final class RequestInstructionsEvent extends ViewEvent {
    public final InstructionsBundle bundle;

    public RequestInstructionsEvent(InstructionsBundle bundle) {

        super();

        // A null bundle is rejected here, which hashCode relies on.
        NullChecks.checkParameter(bundle, "bundle");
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
            return NullChecks.areEqual(this.bundle, that.bundle);
        }
    }

    @Override
    public final int hashCode() {
        InstructionsBundle value = this.bundle;

        return value.hashCode();
    }

    /**
     * Prints the label RequestInstructionsActivity rather than the class name, so match that text
     * when searching logs.
     */
    @Override
    public final String toString() {
        InstructionsBundle value = this.bundle;

        return "RequestInstructionsActivity(bundle=" + value + ")";
    }
}
