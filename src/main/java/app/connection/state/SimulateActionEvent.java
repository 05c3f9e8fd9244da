/*
 * View event that carries a RemoteAction, checked non-null at construction. Equality, hash and
 * text all follow that action.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class SimulateActionEvent extends ViewEvent {
    public final RemoteAction action;

    public SimulateActionEvent(RemoteAction action) {

        super();

        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimulateActionEvent)) {
            return false;
        } else {
            SimulateActionEvent that = (SimulateActionEvent) other;
            // == tests identity, so two events are equal only when they hold the same RemoteAction
            // object.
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
