package smart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.connection.state.ConnectionFailedEvent
import app.connection.state.DisconnectedState
import app.connection.state.InitialState
import app.connection.state.ViewState
import app.observers.StatusObserver
import kotlinx.coroutines.Job

/**
 * The smart remote's view model: turns the connected adapter's states into the screen's events
 * (StatusObserver's default kind on the way in, kind 3 on the screen).
 */
class SmartOnlineViewModel : ViewModel() {
    @JvmField
    var lastReportedConnectionStatus: ViewState? = InitialState.INSTANCE

    /** Work waiting for the connection; cancelled once connected. */
    @JvmField
    var pendingJob: Job? = null

    @JvmField
    val events = MutableLiveData<Any>()

    @JvmField
    var firstConnection = true

    private val stateObserver = StatusObserver(this, 4)
    private var adapterState: LiveData<*>? = null

    /** Follows [state], the connected adapter's state. */
    @Suppress("UNCHECKED_CAST")
    fun follow(state: LiveData<*>) {
        adapterState?.removeObserver(stateObserver)
        adapterState = state
        (state as LiveData<Any?>).observeForever(stateObserver)
    }

    /** The TV went away: the indicator shows the failure. */
    fun onDisconnected(cause: Exception?) {
        lastReportedConnectionStatus = DisconnectedState(cause)
        events.postValue(ConnectionFailedEvent().apply { exception = cause })
    }

    override fun onCleared() {
        adapterState?.removeObserver(stateObserver)
    }
}
