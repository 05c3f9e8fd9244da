package app.connection

import android.content.Context
import app.remote.sony.ResultCallback

/**
 * One way of talking to a TV (Sony's REST API, or the Android TV remote session).
 */
interface RemoteApi {
    fun isSupported(commandResId: String): Boolean

    suspend fun sendKey(key: String, callback: SuccessCallback)

    suspend fun connect(ctx: Context, deviceIp: String, deviceMac: String?)

    suspend fun onCommand(command: String)

    suspend fun sendTextAsync(ctx: Context, text: String, callback: SuccessCallback)

    suspend fun sendText(encodingScheme: String, text: String, callback: SuccessCallback)

    suspend fun reportUnknownError()

    suspend fun deviceList(callback: ResultCallback)

    suspend fun devices(callback: ResultCallback)

    suspend fun sendAppUri(uri: String, cb: SuccessCallback)

    suspend fun onDisconnect()

    suspend fun isAvailable(): Boolean

    suspend fun sendUri(uri: String, cb: SuccessCallback)

    suspend fun startDiscovery(ctx: Context, cb: SuccessCallback)

    /** Starts a session that connect left idle; a session that connect opens needs nothing more. */
    suspend fun start() {}

    /** Whether the TV at [ip] answers. */
    suspend fun isResponding(ip: String): Boolean
}
