/*
 * Connection effect that wraps the exception behind a failed connection. The exception is checked
 * non-null and is the sole input to equals, hashCode and toString.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFailedEffect extends ConnectionEffect {
    public final Exception exception;

    public ConnectionFailedEffect(Exception exception) {

        super();

        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectionFailedEffect)) {
            return false;
        } else {
            ConnectionFailedEffect that = (ConnectionFailedEffect) other;
            // Throwable does not override equals, so unless the exception's class does, two
            // effects match only when they wrap the same exception object.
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

        return "ConnectionFailed(exception=" + value + ")";
    }
}
