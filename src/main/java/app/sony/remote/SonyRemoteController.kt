package app.sony.remote

import android.content.Context
import app.connection.ConnectionListener
import app.connection.ConnectorType
import app.connection.RemoteApi
import app.remote.sony.ResultCallback
import app.connection.SuccessCallback
import app.control.ConnectedProvider
import app.control.KeyCode
import app.connection.state.RemoteAction
import app.remote.sony.TvConnector
import com.android.volley.toolbox.Volley
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import app.network.RemoteRequests
import app.network.RequestHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SonyRemoteController : RemoteApi, ConnectedProvider {
    var listener: ConnectionListener? = null
    var connected = false

    override fun isSupported(commandResId: String): Boolean {
        return false
    }

    /** Source has no key here: the TV's view model asks its screen for the inputs list instead. */
    override suspend fun sendKey(code: KeyCode) =
        if (code == KeyCode.SOURCE) (listener as? TvConnector)?.listener?.postSimulateAction(RemoteAction.OPEN_INPUT) ?: Unit
        else sendKey(code.code()) {}

    // Will pass key presses to the API
    override suspend fun sendKey(key: String, callback: SuccessCallback) {
        when (key) {
            "general_wake_up",
            "general_power",
            "general_menu",
            "general_home",
            "general_guide",
            "general_return",
            "general_exit",
            "general_display",
            "general_back",
            "general_help",
            "general_audio",
            "general_sync",
            "general_options",
            "general_cc",
            "general_dot",
            "general_settings",
            "channel_chan_up",
            "channel_chan_down",
            "navigation_up",
            "navigation_down",
            "navigation_left",
            "channel_0",
            "channel_1",
            "channel_2",
            "channel_3",
            "channel_4",
            "channel_5",
            "channel_6",
            "channel_7",
            "channel_8",
            "channel_9",
            "volume_vol_up",
            "volume_vol_down",
            "navigation_select",
            "navigation_right",
            "volume_mute",
            "color_red",
            "color_yellow",
            "color_green",
            "color_blue",
            "media_stop",
            "media_play",
            "media_pause",
            "media_rew",
            "media_ff",
            "media_end",
            "media_start" -> {
                sendRequest(key, callback)
            }

            // Unknown command, ignore
            else -> callback(null)
        }
    }

    override suspend fun connect(ctx: Context, deviceIp: String, deviceMac: String?) {

        // Attempt to turn on the TV using WOL
        RequestHolder.remoteRequests.queue = Volley.newRequestQueue(ctx)

        sendWakeOnLan(deviceIp, deviceMac)

        // Check if the service is actually available and report if the device can be used.
        val available = isResponding(deviceIp)
        if (!available) {
            listener?.connectFail(Exception("No response from host"))
            return
        }

        sendKey("general_wake_up") {} // Send a wake-up button

        connected = true
        listener?.connectSuccess(ConnectorType.POLO)
    }

    override suspend fun onCommand(command: String) {
    }

    override suspend fun sendTextAsync(ctx: Context, text: String, callback: SuccessCallback) {
        sendText(text, text, callback)
    }

    override suspend fun sendText(encodingScheme: String, text: String, callback: SuccessCallback) {

        // Another text request is still being sent
        if (!connected) {
            callback.invoke(null)
            return
        }

        val deviceIp = App.prefs.getString("last_connection_attempt_device_ip", null)

        // No known host
        if (deviceIp == null) {
            callback.invoke(ErrorReporter.report("No host"))
            return
        }

        // Block further text until this request has finished
        connected = false

        val textRequest = RequestHolder.remoteRequests.sendRequest(deviceIp, SetTextFormRequest(text))
        delay(100)
        connected = true
        callback.invoke(textRequest.error) // Call error
    }

    override suspend fun reportUnknownError() {
        listener?.disconnected(Exception("Unknown"))
    }


    override suspend fun deviceList(callback: ResultCallback) {
        val deviceIp = App.prefs.getString("last_connection_attempt_device_ip", null)
            ?: return
        val list = RemoteRequests.parseAppList(
            RequestHolder.remoteRequests.sendRequest(deviceIp, GetExternalInputsStatusRequest.DEFAULT).json
        )
        if (list != null) {
            callback(list)
        }
    }

    override suspend fun devices(callback: ResultCallback) {
        val deviceIp = App.prefs.getString("last_connection_attempt_device_ip", null)
            ?: return
        val list = RemoteRequests.parseAppList(
            RequestHolder.remoteRequests.sendRequest(deviceIp, GetApplicationListRequest.DEFAULT).json
        )
        if (list != null) {
            callback(list)
        }
    }

    override suspend fun sendAppUri(uri: String, cb: SuccessCallback) {
        val ip = App.prefs.getString("last_connection_attempt_device_ip", null) ?: return
        cb(RequestHolder.remoteRequests.sendRequest(ip, SetActiveAppRequest(uri)).error)
    }

    override suspend fun onDisconnect() {}

    @Suppress("KDocMissingDocumentation")
    companion object {
        val labels: HashMap<String, Int> = hashMapOf(
            "input_src" to R.string.request_setting_only_input_source_src_capability,
            "general_timer" to R.string.repeat_after_get_order
        )
    }

    override suspend fun isAvailable(): Boolean {
        return true
    }

    override suspend fun sendUri(uri: String, cb: SuccessCallback) {
        val ip = App.prefs.getString("last_connection_attempt_device_ip", null) ?: return
        cb(RequestHolder.remoteRequests.sendRequest(ip, SetPlayContentRequest(uri)).error)
    }

    override suspend fun startDiscovery(ctx: Context, cb: SuccessCallback) {
        cb(null)
    }

    suspend fun sendRequest(command: String, callback: SuccessCallback) {
        val context = RequestHolder.remoteRequests.queue
        val ip = App.prefs.getString("last_connection_attempt_device_ip", null)

        // No request queue or no host to send to
        if (context == null || ip == null) {
            callback(ErrorReporter.report("ERROR: No queue"))
            return
        }

        // Send the [command] on the IO dispatcher
        val res = withContext(Dispatchers.IO) {
            RemoteCall(context, command, ip, "7542").send()
        }
        // If we have no error, call the [callback] with null to confirm success, otherwise notify of error
        if (res.error != null) callback(ErrorReporter.report("ERROR: No Res"))
        else callback(null)
    }

    /**
     * [isResponding] is a check if the device is available and responding to commands
     * This is done using a simple request
     */
    override suspend fun isResponding(ip: String): Boolean {
        val response = RequestHolder.remoteRequests.sendRequest(ip, GetExternalInputsStatusRequest.DEFAULT)
        // Error is a thrown exception that was caught
        if (response.error != null) return false

        // No result array was returned, fail check
        return try {
            response.json!!.getJSONArray("result") != null
        } catch (exc: Exception) {
            false
        }
    }

    /**
     * [sendWakeOnLan] is used during [connect] to send a *WOL* packet to the device's MAC address.
     * @see connect
     */
    suspend fun sendWakeOnLan(ip: String, deviceMAC: String?): Exception? {

        val statusRequest = RequestHolder.remoteRequests.sendRequest(ip, SystemRequestHolder)
        val initialError = statusRequest.error
        if (initialError != null) return initialError

        val wakeRequest = RequestHolder.remoteRequests.sendRequest(ip, GetSystemSupportedFunctionRequest.DEFAULT)
        if (wakeRequest.error != null) return null

        // Attempt to create a packet from the returned array
        try {
            val result = wakeRequest.json!!.getJSONArray("result").getJSONArray(0)
            for (i in 0 until result.length()) {
                val interfaceData = result.getJSONObject(i)
                if (interfaceData.getString("option") == "WOL") {
                    WakeOnLan.send(
                        deviceMAC,
                        ip, parseHexString(interfaceData.getString("value"))
                    )
                }
            }
        } catch (exception: Exception) {
            println(exception)
        }
        return null
    }
}
