/*
 * Drives a device connection as a state machine in which handleState records each new
 * ConnectionState, ignores a repeat of the current one, posts UI effects to searchState and
 * launches task blocks on viewModelScope. PrepareToConnect checks for Wi-Fi, starts a device
 * search with this object as its callback, and then moves to Connect if the device is already
 * discovered, or to WakeUp if not. The search callbacks set deviceDiscovered or, when the address
 * changed, swap in the found device and stop the connection. The fields below are shared state
 * that the state branches read and change, and this instance is passed to every launched task.
 */
package app.connect

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforsony.connect.ConnectionActivity

import app.connection.state.AddressChangedEffect
import app.connection.state.ClearEffect
import app.connection.state.ViewActionLambda
import app.connection.state.ConnectionEffect
import app.connection.state.DeviceMissingEffect
import connection.DeviceState
import app.connection.state.IdleEffect
import app.connection.state.PrepareToConnectEffect
import connection.StopReason
import app.connection.state.TryingToReconnectEffect

import app.search.SearchCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.search.SearchReporter

import app.connection.ConnectionInfo

import app.observers.StatusObserver

import wakeup.WakeUpSequence
import wakeup.WakeableDeviceState

/**
 * Serves as both the connection manager and the search callback, so the same instance gets search
 * results and steers the states.
 */
class ConnectionViewModel(application: Application, val activity: ConnectionActivity?) :
    session.ConnectionManager,
    AndroidViewModel(application), SearchCallback {

    /**
     * Connect, PrepareToConnect and TryToReconnect post DeviceMissingEffect when this is null;
     * wakeUp only proceeds when it is a WakeableDeviceState.
     */
    var deviceState: DeviceState? = null

    /**
     * Matched by id against search results, and replaced by the found device when its address has
     * changed.
     */
    var device: ContactableDevice? = null

    var extraState: ExtraState? = null

    var extraFlag = false

    val uiHandle = StatusObserver(this, 1)

    /**
     * Holds the job of the Connect task, so that ConnectionFailed and ConnectionStopped can cancel
     * it.
     */
    var pendingJob: Job? = null
    var connectJob: Job? = null

    /**
     * Once set, PrepareToConnect no longer starts a new search.
     */
    var addressChanged = false
    /**
     * Chooses between Connect and WakeUp in PrepareToConnect and makes wakeUp return at once; set
     * by the first matching search result or by the DeviceDiscovered state.
     */
    var deviceDiscovered = false

    /**
     * Written with postValue so any thread can publish an effect; observers may see only the
     * latest of several quick posts.
     */
    val searchState = MutableLiveData<Any>(ClearEffect.INSTANCE)

    /**
     * PrepareToConnect resets this to 0 and each reconnect adds one before it is posted, so the
     * first reconnect reports try 1.
     */
    var tries = 1

    /**
     * Compared in handleState to drop repeated requests for the state already current.
     */
    var connectionState: ConnectionState = ConnectionState.Idle

    val appContext: Context get() = getApplication<Application>().applicationContext

    suspend fun runDeviceCheck() {
        // Runs DeviceCheckTask on the main thread and suspends the caller until it finishes.
        withContext(Dispatchers.Main, DeviceCheckTask(this, null))
    }

    fun postDeviceMissing() {
        postState(DeviceMissingEffect.INSTANCE)
    }

    fun cancelPendingJob(){
        pendingJob?.cancel(null)
    }


    /* start search callback region */
    override fun onDeviceFound(service: ConnectionInfo, foundDevice: SavedContactableDevice, ipChanged: Boolean) {
        // Results are ignored unless the current device is a saved one with the same id.
        val savedDevice = device as? SavedContactableDevice ?: return
        if (savedDevice.id != foundDevice.id) return

        if (ipChanged) {
            // ip address has changed
            SearchReporter.getInstance().stop(false)
            // Marks the change so the next PrepareToConnect does not start another search.
            addressChanged = true
            device = foundDevice

            // stop any current connect procedures
            handleState(ConnectionStopped(StopReason.DEVICE_ADDRESS_CHANGED))

        } else {
            // Only the first sighting counts. If the flow is waiting in WakeUp, moving to
            // PrepareToConnect makes that branch see deviceDiscovered and go on to Connect.
            if (!deviceDiscovered) {
                deviceDiscovered = true
                println("Device discovered!")
                if (connectionState == ConnectionState.WakeUp) {
                    println("-- Status is wake up! Changing to connect!")
                    handleState(ConnectionState.PrepareToConnect)
                }
            }
        }
    }

    override fun onServiceDiscovered(service: ConnectionInfo) {
        // A service is attached only when its ip equals the current device's ip.
        val d = device ?: return
        if (d.ip == service.ip) {
            d.addService(service)
        }
    }

    override fun onSearchStopped() {
    }
    /* end search callback region */


    fun postState(effect: ConnectionEffect) {
        searchState.postValue(effect)
    }

    /**
     * Nested calls run at once inside the current one; the state is stored before the branch runs,
     * so a nested call sees the new state. For example, PrepareToConnect without Wi-Fi ends with
     * connectionState equal to the ConnectionFailed it passed in.
     */
    fun handleState(state: ConnectionState) {
        // A request for the current state does nothing, which is why TryToReconnect must be a
        // state of its own to re-enter WakeUp.
        if (connectionState == state) return
        connectionState = state

        when (state) {
            /* start Idle */
            ConnectionState.Idle -> {
                println("Idle. Doin' nothin'")
            }
            /* end Idle */

            /* start connection failed */
            is ConnectionFailed -> {
                val error = state.error
                val retry = state.retry
                println("---_connectionFailed: called with ${error.localizedMessage}. Try again? $retry")
                // Resets the UI to idle and cancels any running connect job before the failure
                // task runs with the retry flag.
                searchState.postValue(IdleEffect.INSTANCE)
                cancelPendingJob()
                viewModelScope.launch(Dispatchers.Main, block = ConnectionFailedTask(this, retry, error, null))
            }
            /* end connection failed */

            /* start wake up */
            ConnectionState.WakeUp -> {
                println("--- _wakeUp: Trying to wake up and connect!")
                viewModelScope.launch(Dispatchers.IO, block = WakeUpTask(this, null))
            }
            /* end wake up */

            /* start connect */
            ConnectionState.Connect -> {
                println("--- _connect: Starting connect procedure!")
                val context = appContext

                val deviceState = deviceState
                val device = device
                val activity = activity as ConnectionActivity?
                if (device == null ||
                    deviceState == null ||
                    activity == null ||
                    this.activity == null) {
                    // When any piece is missing, only the effect is posted and connectionState
                    // stays Connect, so another Connect request is ignored until the state
                    // changes.
                    postDeviceMissing()
                    return
                }

                pendingJob = viewModelScope.launch(
                    Dispatchers.Main,
                    block = ConnectTask(this, context, deviceState,
                        activity, device, this.activity as ConnectionActivity, null)
                )
            }
            /* end connect */

            /* start prepare to connect */
            ConnectionState.PrepareToConnect -> {
                println("--- _prepareToConnect: Prepare to connect...")
                // Resets the count so that reconnects made after this preparation start from 1.
                tries = 0

                val deviceState = deviceState
                val device = device

                if (deviceState == null || device == null) {
                    postDeviceMissing()
                    return
                }

                val connectivityManager =
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isWifiConnected: Boolean
                // From API 23 on, the active network's capabilities decide; a null network or null
                // capabilities counts as no Wi-Fi. Older versions check the deprecated NetworkInfo
                // type instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    isWifiConnected =
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            ?: false
                } else {
                    @Suppress("DEPRECATION")
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    isWifiConnected = activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI
                }
                if (isWifiConnected) {
                    searchState.postValue(
                        PrepareToConnectEffect(device)
                    )
                } else {
                    // Without Wi-Fi the flow fails with retry false and returns before any search
                    // is started.
                    val errorDescription =
                        appContext.getString(R.string.please_enable_wifi_in_order_to_connect_to_the_device)
                    val error =
                        ConnectionFailed(Exception(errorDescription), false)
                    handleState(error)
                    return
                }

                if (!addressChanged) {
                    println("_prepareToConnect: Starting scan...")
                    // start a search only when none is running
                    if (!SearchReporter.getInstance().isRunning) {
                        SearchReporter.getInstance().callback = this
                        SearchReporter.getInstance().start(
                            appContext,
                            -1,
                            false,
                            false
                        )
                    }
                }


                // For example, after a search result has set deviceDiscovered, this goes straight
                // to Connect; otherwise WakeUp tries to wake the device first.
                if (deviceDiscovered) {
                    println("_prepareToConnect: toggling connect")
                    handleState(ConnectionState.Connect)
                } else {
                    println("_prepareToConnect: toggling WakeUp")
                    handleState(ConnectionState.WakeUp)
                }

            }
            /* end prepare to connect */

            /* start try to reconnect */
            ConnectionState.TryToReconnect -> {
                println("---_tryToReconnect called")

                val deviceState = deviceState
                val device = device

                if (deviceState == null || device == null){
                    postDeviceMissing()
                    return
                }

                // For example, after PrepareToConnect set tries to 0, two reconnects post
                // TryingToReconnectEffect with 1 and then 2.
                tries += 1
                searchState.postValue(TryingToReconnectEffect(tries))
                println("---_tryToReconnect connection try: $tries. Toggle wakeUp")
                handleState(ConnectionState.WakeUp)
            }
            /* end try to reconnect */

            /* start event collector */
            is EventCollector -> {
                // The event carried by the state is handed to its task on the IO dispatcher.
                viewModelScope.launch(Dispatchers.IO, block = EventCollectTask(this, state.event, null))
            }
            /* end event collector */

            /* start connection stopped */
            is ConnectionStopped -> {
                val reason = state.reason
                println("-------------------------------------------------------------------------")
                println("----------------- Connection stopped. Reason $reason! -----------------")
                println("-------------------------------------------------------------------------")
                // The connect job is cancelled before the stop task starts, so both do not run at
                // once.
                cancelPendingJob()
                viewModelScope.launch(Dispatchers.IO, block = ConnectionStoppedTask(this, reason, null))
            }
            /* end connection stopped */

            /* start device discovered */
            ConnectionState.DeviceDiscovered -> {
                val savedDevice = device
                if (savedDevice == null) {
                    postDeviceMissing()
                    return
                }

                searchState.postValue(
                    AddressChangedEffect(savedDevice)
                )
                // Marking the device as discovered makes a later wakeUp return at once and a later
                // PrepareToConnect go straight to Connect.
                deviceDiscovered = true


                viewModelScope.launch(Dispatchers.IO, block = DeviceDiscoveredTask(this, null))
            }
            /* end device discovered */
        }
    }

    /**
     * Suspends until the wake-up sequence ends; returns at once when the state is not wakeable, no
     * device is set, or the device is already discovered.
     */
    suspend fun wakeUp() {

        val appState = (deviceState as? WakeableDeviceState)
        val savedDevice = device

        // exit if the device can't be woken up or has already been found
        if (appState == null || savedDevice == null || deviceDiscovered) {
            println("_wakeUp: Device already discovered. Exiting!")
            return
        }


        WakeUpSequence.wakeUp(
            appState, savedDevice,
            ViewActionLambda(this, 15)
        )

        println("_wakeUp: wake up sequence ended!")
    }
}
