/*
 * Sends wake-on-LAN to a TV for ROUNDS rounds, ROUND_MS apart, and reports each round number (1,
 * 2, 3) to the callback at the start of that round. When the state has no MAC, each round asks the
 * TV for one until an answer gives it. A round without a MAC sends nothing but still reports and
 * waits. With these values the sequence takes about 1.5 s plus request time.
 */
package wakeup

import app.connection.state.ViewActionLambda
import app.network.RequestHolder
import app.sony.remote.GetSystemSupportedFunctionRequest
import app.sony.remote.WakeOnLan
import app.sony.remote.parseHexString
import com.android.volley.toolbox.Volley
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.delay

/**
 * Wakes a TV: a wake-on-LAN packet each round, [ROUNDS] rounds [ROUND_MS] apart, reporting the
 * round number to the callback as progress.
 */
object WakeUpSequence {
    const val ROUNDS = 3
    const val ROUND_MS = 500L

    suspend fun wakeUp(state: WakeableDeviceState, device: ContactableDevice, callback: ViewActionLambda) {
        var mac = state.mac
        for (round in 1..ROUNDS) {
            callback(round)
            // Once found, mac is kept, so later rounds skip the request.
            if (mac == null) mac = askMac(device.ip)
            if (mac != null) {
                try {
                    WakeOnLan.send(mac, device.ip, parseHexString(mac))
                } catch (e: Exception) {
                    println("_wakeUp: $e")
                }
            }
            delay(ROUND_MS)
        }
    }

    /** A TV in standby still answers getSystemSupportedFunction with its WOL MAC. */
    private suspend fun askMac(ip: String): String? {
        val requests = RequestHolder.remoteRequests
        // The shared queue is created on first use, with the application as its context.
        if (requests.queue == null) requests.queue = Volley.newRequestQueue(App.instance)
        val json = requests.sendRequest(ip, GetSystemSupportedFunctionRequest.DEFAULT).json
            ?: return null
        return try {
            // Expects result[0] to be an array of objects with option and value; the value of the
            // WOL entry is the MAC. A missing key or a different shape lands in the catch and
            // gives null.
            val functions = json.getJSONArray("result").getJSONArray(0)
            (0 until functions.length()).map { functions.getJSONObject(it) }
                .firstOrNull { it.getString("option") == "WOL" }?.getString("value")
        } catch (e: Exception) {
            null
        }
    }
}
