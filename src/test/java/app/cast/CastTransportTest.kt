/*
 * Checks DeviceManager's AVTransport calls against TvStandIn over HTTP, using a Volley queue on
 * the Robolectric application. await turns a callback call into a return value, and the TV's log
 * records which SOAP actions arrived and in what order. Transport.url is static, so each test that
 * depends on it sets or clears it first.
 */
package app.cast

import android.net.Uri
import app.cast.handlers.DeviceManager
import app.cast.handlers.SoapRequestHandler
import app.cast.transport.Transport
import app.connect.idleUntil
import app.observers.MediaAsset
import app.observers.PhotoAsset
import com.android.volley.toolbox.Volley
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionimpl.CastSessionImpl
import tv.TvStandIn
import java.io.File
import java.net.URL
import java.util.Date

/** Stop, SetAVTransportURI and Play reach the TV's renderer; the served file is fetched. */
@RunWith(RobolectricTestRunner::class)
class CastTransportTest {
    /**
     * JUnit builds a new instance for each test, so a TV is started for each one; control is that
     * TV's AVTransport control URL on port 80.
     */
    private val tv = TvStandIn.start()
    private val control = "http://" + tv.host + ":80/upnp/control/AVTransport"

    /**
     * DeviceManager(null) starts without a request queue; this helper adds one, and the no-queue
     * case leaves it out.
     */
    private fun manager() = DeviceManager(null).also {
        it.client.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication())
    }

    /**
     * The test instance serves as the 'no result yet' sentinel and is compared by identity, so a
     * callback that reports null still ends the wait.
     */
    private fun await(start: ((Any?) -> Unit) -> Unit): Any? {
        var result: Any? = this
        start { result = it }
        assertTrue(idleUntil { result !== this })
        return result
    }

    @Test
    fun photoIsCast() {
        tv.clearLog()
        val manager = manager()
        val photo = PhotoAsset("file:///sdcard/beach.jpg", "beach.jpg", "image/jpeg", Date())
        val link = "http://127.0.0.1:9222/serve/image/beach.jpg"
        // A single stop call carrying a SoapRequestHandler yields the whole Stop,
        // SetAVTransportURI, Play chain in that order; a null result means no error.
        val result = await { cb -> manager.client.stop(control, SoapRequestHandler(cb, photo, manager, control, link, 0)) }
        assertNull(result)
        val log = tv.log()
        assertEquals(listOf("AVTransport Stop", "AVTransport SetAVTransportURI $link", "AVTransport Play"),
            log.filter { it.startsWith("AVTransport") })
    }

    @Test
    fun videoIsServedAndCast() {
        tv.clearLog()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        CastSessionImpl().connect()
        CastFileServer.pendingUri = Uri.fromFile(file)
        CastFileServer.pendingMimeType = "video/mp4"
        val link = "http://127.0.0.1:9222/serve/video/clip.mp4"
        // setTransportUri takes the renderer from the static Transport.url, which is set here
        // without discovery.
        Transport.url = control
        val video = MediaAsset(Uri.fromFile(file).toString(), "clip.mp4", "video/mp4", Date(), file.path)
        assertNull(await { cb -> manager().setTransportUri(video, link, cb) })
        // The calls reach the TV after the callback, so these lines are waited for rather than
        // read at once.
        assertNotNull(tv.waitFor("AVTransport SetAVTransportURI $link", 1000))
        assertNotNull(tv.waitFor("AVTransport Play", 1000))
        assertTrue(URL(link).readBytes().contentEquals(file.readBytes()))
    }

    @Test
    fun withoutRendererNothingIsSent() {
        tv.clearLog()
        // With Transport.url null, setTransportUri reports 'No transport' and nothing reaches the
        // TV.
        Transport.url = null
        val video = MediaAsset("file:///a.mp4", "a.mp4", "video/mp4", null, "/a.mp4")
        val error = await { cb -> manager().setTransportUri(video, "http://127.0.0.1:9222/serve/video/a.mp4", cb) }
        assertEquals("No transport", (error as Exception).message)
        val noQueue = await { cb -> DeviceManager(null).client.play(control, cb) }
        assertEquals("Error: No queue", (noQueue as Exception).message)
        assertTrue(tv.log().none { it.startsWith("AVTransport") })
    }
}
