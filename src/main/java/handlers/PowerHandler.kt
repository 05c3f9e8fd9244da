package handlers

import app.remote.sony.RemoteViewModel
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.App

/**
 * Power of the connected TV: wake-up sends wake-on-LAN to the MAC the TV reports.
 */
class PowerHandler(private val viewModel: RemoteViewModel) {

    suspend fun wakeUp() {
        val ip = App.prefs.getString("last_connection_attempt_device_ip", null) ?: return
        (viewModel.connector.connection as? SonyRemoteController)?.sendWakeOnLan(ip, null)
    }
}
