/*
 * Connects a TvConnector to a device by trying a Sony controller first and a generic remote
 * connection second, stopping at the first success. Each attempt stores a new connection and
 * deferred, starts connect, then suspends until the connector's connectSuccess, connectFail or
 * disconnected callback completes the deferred. The listener finally gets a failed state or a
 * connected platform state.
 */
package app.remote.sony

import android.content.Context
import app.connection.ConnectorType
import app.connection.RemoteConnection
import app.connection.state.ConnectedPlatformState
import app.connection.state.FailedState
import app.connection.state.UpdateStatusState
import app.control.ConnectedProvider
import app.platform.UserPlatform
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun TvConnector.connectDeviceCoroutine(
    context: Context,
    contactableDevice: ContactableDevice,
) {
    active = true

    var exception: Exception? = null
    var connected = false
    // two connection ways are tried, one after another
    for (tryWay in 0 until 2) {

        if (!active) {
            // connecting was cancelled
            break
        }

        // The launched connect is a child of this block, so the block returns only after connect
        // and the await both finish; its value is the deferred's exception, null on success.
        exception = withContext(Dispatchers.IO) {

            // update the user
            val statusTxt = "Using connection way ${tryWay + 1}..."
            listener?.updateState(UpdateStatusState(statusTxt))

            // init the remote
            connection = when (tryWay) {
                0 -> SonyRemoteController().also { it.listener = this@connectDeviceCoroutine }
                1 -> RemoteConnection().also { it.listener = this@connectDeviceCoroutine }
                else -> null
            }
            // Set before connect starts so the completing callback finds it.
            connectJob = CompletableDeferred()

            // fire
            launch(Dispatchers.IO) {
                connection?.connect(
                    context,
                    contactableDevice.ip,
                    contactableDevice.name,
                )
            }

            // wait for the connection result
            connectJob?.await()
        }

        // if we failed to connect this time, try the next way
        if (exception != null) {
            continue
        }
        connected = true
        break
    }

    if (!connected) {
        if (exception == null) {
            // If active is already false on the first pass, the loop ends with no exception, so
            // "Unknown" is reported.
            exception = Exception("Unknown")
        }
        listener?.updateState(FailedState().also { it.exception = exception })
        return
    }

    val userPlatform =
        if (platform == ConnectorType.POLO) {
            UserPlatform.USER_PLATFORM_ANDROID_TV_POLO
        } else {
            UserPlatform.USER_PLATFORM_GOOGLE_TV_1
        }
    // A Sony controller overrides the platform set by connectSuccess.
    val detectedPlatform =
        if (connection is SonyRemoteController) UserPlatform.USER_PLATFORM_SONY_WEIRD else userPlatform
    // Null when the connection isn't a ConnectedProvider.
    App.keyController = connection as? ConnectedProvider
    listener?.updateState(ConnectedPlatformState(detectedPlatform))
}
