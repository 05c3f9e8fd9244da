/*
 * View state form of a RemoteAction. ConnectionViewModel.postSimulateAction builds it and posts it
 * to its state LiveData.
 */
package app.connection.state;

public final class SimulateActionState extends ViewState {
    public final RemoteAction action;

    public SimulateActionState(RemoteAction action) {
        // The action is stored without a null check.
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimulateActionState)) {
            return false;
        } else {
            SimulateActionState that = (SimulateActionState) other;
            // Identity comparison: states are equal only for the same action object.
            return this.action == that.action;
        }
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "SimulateAction(action=" + this.action + ")";
    }
}
