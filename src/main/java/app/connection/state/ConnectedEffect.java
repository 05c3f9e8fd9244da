/*
 * Connection effect that pairs the view model holding the connection with the saved device it
 * reached. Both values are checked non-null at construction, and equals, hashCode and toString use
 * both.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice;

public final class ConnectedEffect extends ConnectionEffect {
    public final ConnectionViewModel adapter;
    public final SavedContactableDevice device;

    public ConnectedEffect(ConnectionViewModel adapter, SavedContactableDevice device) {

        super();

        // Each Kotlin null check throws at once on a null argument, before any field is assigned,
        // so neither field can end up null.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(device, "device");
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectedEffect)) {
            return false;
        } else {
            ConnectedEffect that = (ConnectedEffect) other;
            // The adapter is compared first and a mismatch returns early, so the device is
            // compared only when the adapters agree.
            if (!Intrinsics.areEqual(this.adapter, that.adapter)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.device, that.device);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.adapter.hashCode();
        // Standard 31-multiplier mix, adapterHash * 31 + deviceHash; for example, hashes 2 and 5
        // give 67.
        result *= 31;
        SavedContactableDevice savedDevice = this.device;

        result += savedDevice.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        ConnectionViewModel adapterValue = this.adapter;
        SavedContactableDevice deviceValue = this.device;

        return "Connected(adapter=" + adapterValue + ", device=" + deviceValue + ")";
    }
}
