/*
 * View event that carries a failure exception in a public, non-final field. No constructor sets
 * it, so it starts null.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFailedEvent extends ViewEvent {
    public Exception exception;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectionFailedEvent)) {
            return false;
        } else {
            ConnectionFailedEvent that = (ConnectionFailedEvent) other;
            // Two events with null exceptions compare equal; otherwise the exception's own equals
            // decides.
            return Intrinsics.areEqual(this.exception, that.exception);
        }
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "ConnectionFailed(reason=" + this.exception + ")";
    }
}
