/*
 * Connection effect naming the device about to be connected to. The device is stored without a
 * null check and alone drives equality, hash and text.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice;

public final class PrepareToConnectEffect extends ConnectionEffect {
    public final ContactableDevice device;

    public PrepareToConnectEffect(ContactableDevice device) {
        this.device = device;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PrepareToConnectEffect)) {
            return false;
        } else {
            PrepareToConnectEffect that = (PrepareToConnectEffect) other;
            // Null-tolerant: two effects that both hold a null device compare equal; otherwise the
            // device's equals decides.
            return Intrinsics.areEqual(this.device, that.device);
        }
    }

    @Override
    public final int hashCode() {
        ContactableDevice value = this.device;

        // Reads the same single field as equals, keeping equal effects at equal hashes.
        return value.hashCode();
    }

    @Override
    public final String toString() {
        ContactableDevice value = this.device;

        return "PrepareToConnect(device=" + value + ")";
    }
}
