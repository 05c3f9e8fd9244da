/*
 * View event naming the device a connection is being opened to. The device field is public and not
 * final, and no constructor assigns it, so it stays null until a caller sets it.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice;

public final class ConnectingToDeviceEvent extends ViewEvent {
    public ContactableDevice device;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectingToDeviceEvent)) {
            return false;
        } else {
            ConnectingToDeviceEvent that = (ConnectingToDeviceEvent) other;
            // Null-tolerant comparison: two events that both hold a null device count as equal.
            return Intrinsics.areEqual(this.device, that.device);
        }
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public final String toString() {
        return "ConnectingToDevice(device=" + this.device + ")";
    }
}
