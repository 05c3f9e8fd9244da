package discovery

import android.content.Context
import app.connection.ConnectionInfo
import app.search.SearchCallback
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice
import singletons.Singletons

/**
 * Runs the device search for the screens that listen to it, and hands each result to every
 * listener (the search callbacks too, to listeners that are also [SearchCallback]s).
 */
class DiscoveryManager : DiscoveryListener, SearchCallback {

    var listeners: MutableList<DiscoveryListener>? = ArrayList()

    fun addListener(listener: DiscoveryListener) {
        val list = listeners ?: ArrayList<DiscoveryListener>().also { listeners = it }
        if (!list.contains(listener)) list.add(listener)
    }

    fun start(context: Context) {
        onSearchStarted()
        val reporter = Singletons.searchReporter()
        reporter.callback = this
        reporter.start(context, -1, true, false)
    }

    fun stop(context: Context) {
        Singletons.searchReporter().stop(false)
    }

    private inline fun each(action: (DiscoveryListener) -> Unit) {
        listeners?.toList()?.forEach(action)
    }

    override fun onSearchStarted() = each { it.onSearchStarted() }

    override fun onConnectionStateChanged(state: ConnectionState) = each { it.onConnectionStateChanged(state) }

    override fun onSearchError() = each { it.onSearchError() }

    override fun onSearchUpdated() = each { it.onSearchUpdated() }

    override fun onServiceDiscovered(service: ConnectionInfo) = each {
        it.onServiceDiscovered(service)
        it.onSearchUpdated()
    }

    /** The search reports whether a saved device's address changed; the screens are told it is saved. */
    override fun onDeviceFound(device: ConnectionInfo, savedDevice: SavedContactableDevice, isSaved: Boolean) =
        each { (it as? SearchCallback)?.onDeviceFound(device, savedDevice, true) }

    override fun onSearchStopped() = each { (it as? SearchCallback)?.onSearchStopped() }
}
