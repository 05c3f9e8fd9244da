/*
 * View event that reports a finished connection and flags whether it was the first one. Equality
 * and hash depend on that flag alone.
 */
package app.connection.state;

public final class ConnectedToDeviceEvent extends ViewEvent {
    public final boolean isFirstConnection;

    public ConnectedToDeviceEvent(boolean isFirstConnection) {
        this.isFirstConnection = isFirstConnection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectedToDeviceEvent)) {
            return false;
        } else {
            ConnectedToDeviceEvent that = (ConnectedToDeviceEvent) other;
            return this.isFirstConnection == that.isFirstConnection;
        }
    }

    @Override
    public final int hashCode() {
        int flag = isFirstConnection ? 1 : 0;

        // True maps to 1 and false to 0, so only two hash values can occur; for example,
        // isFirstConnection true hashes to 1.
        return flag != 0 ? 1 : flag;
    }

    @Override
    public final String toString() {
        return "ConnectedToDevice(isFirstConnection=" + this.isFirstConnection + ")";
    }
}
