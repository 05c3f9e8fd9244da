package discovery

import app.connection.ConnectionInfo

/**
 * Follows a device search started through the [DiscoveryManager].
 */
interface DiscoveryListener {
    fun onSearchStarted()

    fun onConnectionStateChanged(state: ConnectionState)

    fun onSearchError()

    fun onSearchUpdated()

    fun onServiceDiscovered(service: ConnectionInfo)
}
