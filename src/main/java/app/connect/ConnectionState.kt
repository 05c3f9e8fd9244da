package app.connect

import connection.StopReason

/**
 * The states of the connection machine in ConnectionViewModel.handleState.
 */
sealed class ConnectionState {
    object Idle : ConnectionState()
    object WakeUp : ConnectionState()
    object Connect : ConnectionState()
    object PrepareToConnect : ConnectionState()
    object TryToReconnect : ConnectionState()
    object DeviceDiscovered : ConnectionState()
}

/** The attempt failed with [error]; [retry] allows an automatic new try. */
class ConnectionFailed(val error: Exception, val retry: Boolean) : ConnectionState()

/** The adapter reported [event] (the platform it connected to). */
class EventCollector(val event: Any) : ConnectionState()

/** The attempt was stopped for [reason]. */
class ConnectionStopped(val reason: StopReason) : ConnectionState()
