package app.connect

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.connection.state.ConnectedEffect
import app.connection.state.ConnectionFailedEffect
import app.remote.sony.DeviceSetupJob
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedDevicesStore
import com.bravovik.remoteforsony.connect.ConnectionActivity
import connection.DeviceState
import connection.StopReason
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.Continuation

// The tasks ConnectionViewModel launches. Each is the block of a launch or withContext; the
// trailing constructor argument is the completion of that call form, and the calls pass null.

/** Automatic retries after a failure that allows one, before the failure is shown. */
const val MAX_TRIES = 2

/** Checks that the device answers; a device that does not fails the attempt with a retry. */
class DeviceCheckTask(private val vm: ConnectionViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = vm.deviceState?.adapter
        val device = vm.device
        if (adapter == null || device == null) {
            vm.postDeviceMissing()
            return
        }
        if (!adapter.isDeviceOnline(device)) {
            vm.handleState(ConnectionFailed(Exception("${device.name} is offline"), true))
        }
    }
}

/** Retries while tries remain and [retry] allows it; otherwise shows the failure. */
class ConnectionFailedTask(
    private val vm: ConnectionViewModel,
    private val retry: Boolean,
    private val error: Exception,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (retry && vm.tries < MAX_TRIES) {
            vm.handleState(ConnectionState.TryToReconnect)
        } else {
            vm.postState(ConnectionFailedEffect(error))
        }
    }
}

/** Runs the wake-up sequence, then connects unless the search already moved the machine on. */
class WakeUpTask(private val vm: ConnectionViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.wakeUp()
        withContext(Dispatchers.Main) {
            if (vm.connectionState == ConnectionState.WakeUp) vm.handleState(ConnectionState.Connect)
        }
    }
}

/**
 * Connects [device] through the adapter of [deviceState]: remembers the address as the last
 * connection attempt, binds the adapter to the screen, forwards its states to the view model
 * (uiHandle) and runs the connection ways.
 */
class ConnectTask(
    private val vm: ConnectionViewModel,
    private val context: Context,
    private val deviceState: DeviceState,
    private val activity: ConnectionActivity,
    private val device: ContactableDevice,
    private val host: ConnectionActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        App.prefs.edit().putString("last_connection_attempt_device_ip", device.ip).apply()
        val adapter = deviceState.adapter
        adapter.attachContext(activity, host.lifecycleScope)
        adapter.state.observe(host, vm.uiHandle)
        try {
            DeviceSetupJob(adapter, context, device).run()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (stopped: Exception) {
            // A stop (the status dialog's) fails the pending attempt: it ends here, failed, with no retry.
            vm.handleState(ConnectionFailed(stopped, false))
        }
    }
}

/**
 * The adapter connected ([event] is its platform): the device joins the saved devices and the
 * screen is told.
 */
class EventCollectTask(private val vm: ConnectionViewModel, private val event: Any, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val device = vm.device
        val adapter = vm.deviceState?.adapter
        if (device == null || adapter == null) {
            vm.postDeviceMissing()
            return
        }
        println("Connected to ${device.name}: $event")
        val saved = device as? SavedContactableDevice
            ?: SavedContactableDevice(UUID.randomUUID().toString(), device.name, device.ip)
        SavedDevicesStore.save(saved)
        vm.device = saved
        App.activeController = adapter
        vm.postState(ConnectedEffect(adapter, saved))
    }
}

/** Ends the stopped attempt; a device at a new address is connected again there. */
class ConnectionStoppedTask(private val vm: ConnectionViewModel, private val reason: StopReason, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.deviceState?.adapter?.disconnect()
        when (reason) {
            StopReason.DEVICE_ADDRESS_CHANGED -> withContext(Dispatchers.Main) {
                vm.handleState(ConnectionState.DeviceDiscovered)
            }
        }
    }
}

/** The device was found again: the attempt restarts, going straight to Connect. */
class DeviceDiscoveredTask(private val vm: ConnectionViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { vm.handleState(ConnectionState.PrepareToConnect) }
    }
}
