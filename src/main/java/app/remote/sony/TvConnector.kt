package app.remote.sony

import android.content.Context
import app.connection.ConnectionListener
import app.connection.ConnectorType
import app.connection.AppEntry
import app.connection.RemoteApi
import app.connection.RemoteConnection
import app.connection.RemoteConnector
import app.connection.state.ConnectionViewModel
import app.extensions.reportError
import app.model.DeviceListItem
import app.platform.UserPlatform
import app.sony.remote.SonyRemoteController
import app.util.showResourceToast
import kotlinx.coroutines.CompletableDeferred

/**
 * Holds the current remote connection, and the state that connectDeviceCoroutine sets while it
 * tries each way of connecting.
 */
class TvConnector() : RemoteConnector, ConnectionListener {

    // connection
    var connection: RemoteApi? = null
    var platform: ConnectorType? = null
    /**
     * The connect attempt waits on this value. Null means it connected, and an exception means it
     * failed.
     */
    var connectJob: CompletableDeferred<Exception?>? = null
    /**
     * Cleared to cancel connecting, but it is only checked between attempts.
     */
    var active = false
    var listener: ConnectionViewModel? = null

    override fun connectSuccess(type: ConnectorType) {
        platform = type
        connectJob?.complete(null)
    }

    override fun connectFail(exception: Exception) {
        connectJob?.complete(exception)
    }

    override fun disconnected(exception: Exception) {
        connectJob?.complete(exception)
    }

    /**
     * Requesting device list
     *
     * Calls back with the device list, or null if there is no connection or it failed.
     *
     */
    suspend fun requestDeviceList(context: Context, callback: (Any?) -> Unit) {

        // A local copy keeps the null check valid even if the property is reassigned while this
        // call is suspended.
        val connection = connection
        if (connection == null) {
            callback(null)
            return
        }

        connection.devices { deviceList ->
            deliverDeviceList(deviceList, callback)
        }
    }

    /**
     * Selecting input source
     *
     * Calls back with the list of input sources, or null if there is no connection,
     * the input source resource was handled, or it failed.
     *
     */
    suspend fun selectInputSource(context: Context, callback: (Any?) -> Unit) {

        if (connection == null) {
            callback(null)
            return
        }

        if ((listener as RemoteViewModel).showResourceToast(connection!!, context, "input_src") == true) {
            callback(null)
            return
        }

        connection!!.deviceList { deviceList ->
            deliverDeviceList(deviceList, callback)
        }
    }

    /**
     * Calls back with the user's platform.
     */
    suspend fun detectPlatform(
        callback: (Any?) -> Unit
    ) {
        val outerConnection = this.connection
        if (outerConnection == null || !outerConnection.isAvailable()) {
            callback(Result.failure<UserPlatform>(Exception("disconnected")))
            return
        }
        val connection = outerConnection
        // The Sony controller is checked first, and it always reports USER_PLATFORM_SONY_WEIRD
        // without looking at a session.
        if (connection is SonyRemoteController) {
            callback(Result.success(UserPlatform.USER_PLATFORM_SONY_WEIRD))
            return

        } else if (connection !is RemoteConnection) {
            // this shouldn't happen
            callback(Result.success(UserPlatform.USER_PLATFORM_UNIDENTIFIED))
            return
        }

        val session = connection.client.session
        if (session == null || !session.isConnected()) {
            callback(Result.failure<UserPlatform>(Exception("disconnected")))
            return
        }
        // Ordinal 0 maps to POLO and 1 to GOOGLE_TV_1. Any other ordinal throws out of this
        // method, and the callback is never called.
        callback(
            Result.success(
                when (session.platformType().ordinal) {
                    0 -> UserPlatform.USER_PLATFORM_ANDROID_TV_POLO
                    1 -> UserPlatform.USER_PLATFORM_GOOGLE_TV_1
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        )
    }

    /**
     * Sends a command to the device
     *
     * @param command The command to send to the device.
     *
     * Calls back with null if there is no connection.
     *
     */
    suspend fun sendCommand(context: Context, command: String, callback: (Any?) -> Unit) {
        val connection = this.connection
        if (connection == null) {
            callback(null)
            return
        }
        connection.sendAppUri(command, callback)
    }

    /**
     * Switches to an input source
     *
     * @param inputSource The input command
     *
     * Calls back with null if switching is not possible.
     *
     */
    suspend fun switchInput(
        context: Context,
        inputSource: String,
        callback: (Any?) -> Unit
    ) {
        val l = this.listener
        if (l == null) {
            callback(null)
            return
        }

        // only the Sony controller can switch inputs
        val connection = this.connection
        // A RemoteConnection gets null here as well, the same as having no connection.
        if (connection == null || connection !is SonyRemoteController) {
            callback(null)
            return
        }

        if ((l as RemoteViewModel).showResourceToast(connection, context, "input_src") == true) {
            callback(null)
            return
        }

        this.connection!!.sendUri(inputSource, callback)
    }

    /**
     * Gets a property from the remote
     *
     * @param propName The property name
     *
     * Calls back with an error if there is no listener or connection.
     *
     */
    suspend fun getProperty(context: Context, propName: String, callback: (Any?) -> Unit) {
        val l = this.listener
        if (l == null) {
            reportError("No props", callback)
            return
        }

        val connection = this.connection
        if (connection == null) {
            reportError("No props", callback)
            return
        }

        // If the resource toast handles the property, the callback gets null and no key command is
        // sent.
        if ((l as RemoteViewModel).showResourceToast(connection, context, propName) == true) {
            callback(null)
            return
        }

        this.connection!!.sendKey(propName, callback)
    }


    /**
     * A null list is passed on as null, and an empty list as an empty ArrayList. Only the title
     * and ip of each entry are kept.
     */
    private fun deliverDeviceList(
        deviceList: ArrayList<AppEntry>?,
        callback: (Any?) -> Unit
    ) {
        if (deviceList == null) {
            callback(null)
            return
        }

        val list = deviceList.map { device ->
            DeviceListItem(device.title, device.uri, null, null)
        }
        callback(ArrayList(list))
    }

}
