package session

import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice

/**
 * Hands the device to connect to from the search screen to the connection screen.
 */
object ConnectionSession {
    @JvmStatic
    var pendingDevice: ContactableDevice? = null
}
