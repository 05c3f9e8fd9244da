/*
 * Owns a UPnP client and a discovery flag, and drives three device actions. It sets a transport
 * URI after stopping the current one, opens a view through the held RemoteViewModel, and scans for
 * the last device IP saved in preferences. Each action returns early when what it needs is
 * missing.
 */
package app.cast.handlers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.cast.control.DeviceCommands
import app.cast.control.DeviceState
import app.control.KeyCode
import app.cast.transport.Transport
import app.observers.MediaAsset
import app.remote.sony.RemoteViewModel
import com.bravovik.remoteforsony.App
import app.upnp.UpnpClient
import app.util.ErrorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.provider.AdapterHolder

class DeviceManager(
    val adapterProvider: AdapterHolder?
) : DeviceCommands {

    val client = UpnpClient()
    val state = MutableLiveData(DeviceState.IDLE)
    var discovering = false

    fun setTransportUri(asset: MediaAsset, link: String, callback: (Any?) -> Unit) {
        println(link)
        val transport = Transport.url
        if (transport == null) {
            ErrorHelper.report("No transport", callback)
            return
        }
        // The client is stopped first. The handler is built with kind 1, so it takes its video
        // branch and sends SetAVTransportURI for the link only once stop reports no exception.
        client.stop(transport, SoapRequestHandler(callback, asset, this, transport, link, 1))
    }

    suspend fun connectDevice(context: Context, keyCode: KeyCode, callback: (Any?) -> Unit) {
        val adapter = adapterProvider?.let { it.adapter as RemoteViewModel }
        // With no adapter holder, the callback still runs, receiving null, so callers are not left
        // waiting.
        if (adapter == null) {
            callback(null)
            return
        }
        adapter.createView(context, keyCode.code(), callback)
    }

    fun startDiscovery(context: Context) {
        val adapter = adapterProvider?.let { it.adapter as RemoteViewModel } ?: return
        val scope = adapter.scope ?: return

        val lastAttemptedConnectedDeviceIp = App.preferences()
            .getString("last_connection_attempt_device_ip", null) ?: return

        // Only one scan runs at a time. The flag is cleared in finally, so a failed or cancelled
        // scan does not block later calls.
        if (discovering) return

        discovering = true
        scope.launch(Dispatchers.Main) {
            try {
                discoverDevices(this@DeviceManager, context, lastAttemptedConnectedDeviceIp)
            } finally {
                discovering = false
            }
        }
    }
}
