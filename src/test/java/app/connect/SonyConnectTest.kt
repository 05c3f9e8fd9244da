/*
 * Calls SonyRemoteController.connect on an IO coroutine while the test pumps the main looper, and
 * records the result the ConnectionListener reports. A reachable TvStandIn yields
 * ConnectorType.POLO and leaves REST, Wake-on-LAN and IRCC lines in its log. An address with no TV
 * yields an exception.
 */
package app.connect

import app.connection.ConnectionListener
import app.connection.ConnectorType
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.TvStandIn

/** The Sony controller's connect against the TV stand-in, and a TV that does not answer. */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SonyConnectTest {
    /**
     * Returns the ConnectorType on success, the Exception on failure, or null if neither callback
     * ran before the job ended.
     */
    private fun connect(ip: String): Any? {
        var outcome: Any? = null
        val controller = SonyRemoteController()
        controller.listener = object : ConnectionListener {
            override fun connectSuccess(type: ConnectorType) { outcome = type }
            // A disconnect is ignored; only the connect outcome counts.
            override fun connectFail(exception: Exception) { outcome = exception }
            override fun disconnected(exception: Exception) {}
        }
        // commit() writes at once, so the address is stored before the connect job starts.
        App.prefs.edit().putString("last_connection_attempt_device_ip", ip).commit()
        // Runs off the main thread, while idleUntil keeps running the main looper until the job
        // completes.
        val job = GlobalScope.launch(Dispatchers.IO) { controller.connect(App.instance, ip, null) }
        assertTrue(idleUntil { job.isCompleted })
        return outcome
    }

    @Test
    fun sonyTvIsWokenAndConnected() {
        val tv = TvStandIn.start()
        tv.clearLog()
        assertEquals(ConnectorType.POLO, connect(tv.host))
        assertNotNull(tv.waitFor("REST system getSystemSupportedFunction", 0))
        // Wake-on-LAN and IRCC are given up to 2 s to appear; the REST calls are expected to have
        // arrived already.
        assertNotNull(tv.waitFor("WOL " + TvStandIn.MAC, 2000))
        assertNotNull(tv.waitFor("REST avContent getCurrentExternalInputsStatus", 0))
        assertNotNull(tv.waitFor("IRCC", 2000))
    }

    @Test
    fun tvThatDoesNotAnswerFails() {
        TvStandIn.start()
        val outcome = connect("127.0.1.1")
        assertEquals("No response from host", (outcome as Exception).message)
    }
}
