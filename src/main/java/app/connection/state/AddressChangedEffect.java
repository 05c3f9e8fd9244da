/*
 * Connection effect that carries one device. Its equals, hashCode and toString all read that
 * device alone, so two effects holding equal devices compare equal and hash alike.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice;

public final class AddressChangedEffect extends ConnectionEffect {
    public final ContactableDevice device;

    public AddressChangedEffect(ContactableDevice device) {
        this.device = device;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddressChangedEffect)) {
            return false;
        } else {
            AddressChangedEffect that = (AddressChangedEffect) other;
            // Intrinsics.areEqual counts two null devices as equal and otherwise defers to the
            // device's own equals.
            return Intrinsics.areEqual(this.device, that.device);
        }
    }

    @Override
    public final int hashCode() {
        ContactableDevice value = this.device;

        // Reads the same single field as equals, which keeps hash and equality consistent.
        return value.hashCode();
    }

    @Override
    public final String toString() {
        ContactableDevice value = this.device;

        return "AddressChanged(device=" + value + ")";
    }
}
