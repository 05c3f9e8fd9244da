/*
 * Connection effect that carries the number of a reconnect attempt; equality and hash use that
 * number alone.
 */
package app.connection.state;

public final class TryingToReconnectEffect extends ConnectionEffect {
    public final int tryNumber;

    public TryingToReconnectEffect(int tryNumber) {
        this.tryNumber = tryNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TryingToReconnectEffect)) {
            return false;
        } else {
            TryingToReconnectEffect that = (TryingToReconnectEffect) other;
            return this.tryNumber == that.tryNumber;
        }
    }

    @Override
    public final int hashCode() {
        // The int itself serves as the hash, just as Integer.hashCode does; for example, try 3
        // hashes to 3.
        return this.tryNumber;
    }

    @Override
    public final String toString() {
        return "TryingToReconnect(tryNumber=" + this.tryNumber + ")";
    }
}
