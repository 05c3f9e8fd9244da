/*
 * Runs DeviceManager's SSDP discovery with a chosen address stored as the last connection attempt.
 * discover stores the address, builds a RemoteViewModel on the main dispatcher for the
 * AdapterHolder, clears Transport.url and waits until discovering is false. For the TV's own
 * address, Transport.url, the request queue and the cast_last_connected_device preference all get
 * set. For any other address, Transport.url and the queue stay null.
 */
package app.cast

import app.cast.handlers.DeviceManager
import app.cast.transport.Transport
import app.connect.idleUntil
import app.remote.sony.RemoteViewModel
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.TvStandIn
import ui.provider.AdapterHolder

/** SSDP finds the renderer of the TV at the connected address; another address finds none. */
@RunWith(RobolectricTestRunner::class)
class RendererDiscoveryTest {
    private val tv = TvStandIn.start()

    private fun discover(ip: String): DeviceManager {
        App.preferences().putString("last_connection_attempt_device_ip", ip)
        val viewModel = RemoteViewModel()
        viewModel.attachContext(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Main))
        val manager = DeviceManager(AdapterHolder { viewModel })
        Transport.url = null
        manager.startDiscovery(RuntimeEnvironment.getApplication())
        // discovering must already be true here, so the wait below sees the search end rather than
        // never start.
        assertTrue(manager.discovering)
        assertTrue(idleUntil { !manager.discovering })
        return manager
    }

    @Test
    fun rendererOfTheTvIsFound() {
        tv.clearLog()
        val manager = discover(tv.host)
        assertNotNull(tv.waitFor("SSDP M-SEARCH upnp:rootdevice", 1000))
        assertEquals("http://" + tv.host + ":80/upnp/control/AVTransport", Transport.url)
        assertNotNull(manager.client.requestQueue)
        assertEquals(tv.host, App.preferences().getString("cast_last_connected_device", null))
    }

    @Test
    fun noRendererAtAnotherAddress() {
        // No TV answers at this address.
        val manager = discover("10.0.0.77")
        assertNull(Transport.url)
        assertNull(manager.client.requestQueue)
    }
}
