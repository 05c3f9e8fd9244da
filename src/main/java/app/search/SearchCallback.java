package app.search;

import app.connection.ConnectionInfo;
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice;

/**
 * Callbacks about the device search.
 */
public interface SearchCallback {

    /**
     * Called when the search has found a device.
     *
     * @param device the found device
     * @param savedDevice a saved device related to this device
     */
    void onDeviceFound(ConnectionInfo device, SavedContactableDevice savedDevice, boolean isSaved);


    /**
     * Called with a device that is to be removed from the results.
     *
     * @param device the device
     */
    void onDeviceRemoved(ConnectionInfo device);


    /**
     * Called when the device search has stopped.
     */
    void onSearchStopped();
}
