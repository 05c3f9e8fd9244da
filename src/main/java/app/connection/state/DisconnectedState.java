/*
 * View state for a dropped connection. It holds the non-null exception that caused the drop, and
 * DisconnectedEmitter publishes instances of it on the view model's state.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectedState extends ViewState {
    public final Exception exception;

    public DisconnectedState(Exception exception) {

        super();

        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DisconnectedState)) {
            return false;
        } else {
            DisconnectedState that = (DisconnectedState) other;
            // Throwable keeps Object identity equality, so unless a subclass overrides it, two
            // states match only when they hold the same exception object.
            return Intrinsics.areEqual(this.exception, that.exception);
        }
    }

    @Override
    public final int hashCode() {
        Exception value = this.exception;

        return value.hashCode();
    }

    @Override
    public final String toString() {
        Exception value = this.exception;

        return "Disconnected(exception=" + value + ")";
    }
}
