package deviceadapters

import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice

/**
 * Told when a saved device is tapped or deleted.
 */
interface MyDevicesListener {
    fun onMyDeviceClick(device: SavedContactableDevice)

    fun onMyDeviceDeleted(device: SavedContactableDevice)
}
