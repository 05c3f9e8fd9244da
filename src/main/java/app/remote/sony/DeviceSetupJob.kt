/*
 * Makes the view model the connector's listener, then connects to the given device on the IO
 * dispatcher and suspends until that connect call returns.
 */
package app.remote.sony

import android.content.Context
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceSetupJob(
    private val viewModel: RemoteViewModel,
    private val context: Context,
    private val device: ContactableDevice
) {
    suspend fun run() {
        val controller = viewModel.connector
        // The listener is set before connecting so that callbacks fired during the connect reach
        // the view model.
        controller.listener = viewModel

        withContext(Dispatchers.IO) {
            controller.connectDeviceCoroutine(context, device)
        }
    }
}
