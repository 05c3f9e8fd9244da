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
     * Called with each service the search has found.
     *
     * @param device the service
     */
    void onServiceDiscovered(ConnectionInfo device);


    /**
     * Called when the device search has stopped.
     */
    void onSearchStopped();
}
