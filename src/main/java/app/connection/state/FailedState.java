/*
 * View state for a failure. Its exception sits in a public, non-final field that no constructor
 * sets, so it is null until assigned.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState extends ViewState {
    public Exception exception;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FailedState)) {
            return false;
        } else {
            FailedState that = (FailedState) other;
            // Null-tolerant: two states that both hold a null exception are equal.
            return Intrinsics.areEqual(this.exception, that.exception);
        }
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(exception=" + this.exception + ")";
    }
}
