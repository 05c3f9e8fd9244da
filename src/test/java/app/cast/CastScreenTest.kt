/*
 * Drives the player screen under Robolectric: an ACTION_SEND intent with a file Uri opens
 * PlayerActivity, and the test then works its single PlayerFragment through the fragment's binding
 * and castManager. The first test follows one cast through a failure and two back presses. The
 * first press ends the cast and undims the thumbnail, and the second finishes the activity. The
 * second test connects CommandsTv, waits until Transport.url is set, casts a photo and then a
 * video, and checks that fetching the link the TV received returns the file's bytes.
 */
package app.cast

import android.content.Intent
import android.net.Uri
import app.connect.idleUntil
import app.screens.turn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.cast.transport.Transport
import app.command.CommandsTv
import java.net.URL
import app.observers.MediaAsset
import utils.Utils
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerActivity
import player.PlayerFragment
import java.io.File

/** While casting the thumbnail is dimmed, a failure reaches the device, back stops the cast. */
@RunWith(RobolectricTestRunner::class)
class CastScreenTest {

    @Test
    fun backWhileCastingStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "beach.jpg").apply { writeBytes(ByteArray(10)) }
        val intent = Intent(app, PlayerActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        // Turned, the screen shows the same photo with its controls.
        val activity = turn(Robolectric.buildActivity(PlayerActivity::class.java, intent).setup())
        val fragment = activity.supportFragmentManager.fragments.single() as PlayerFragment
        val binding = fragment.binding!!
        assertEquals("beach.jpg", binding.titleTv.text.toString())
        // isShown needs the button and all its ancestors to be visible, so the turned layout must
        // still show the cast button.
        assertTrue(binding.castBtn.isShown)

        binding.castBtn.performClick()
        assertNotNull(fragment.getDevice())
        // The dimmed thumbnail shows up as a non-null colour filter, and the filter must be null
        // again once the cast stops.
        assertNotNull(binding.thumbnailIv.colorFilter)

        // The failure goes straight into castManager, and its message must appear verbatim in
        // statusTv.
        fragment.castManager.onCastFailed(Exception("Renderer busy"))
        assertTrue(idleUntil { binding.statusTv.text.toString() == "Renderer busy" })

        // While casting, back is consumed: it clears the device, sets castStopped on the playback
        // controls and removes the dim, and the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { fragment.getDevice() == null })
        assertTrue(fragment.playback!!.controls!!.castStopped)
        assertNull(binding.thumbnailIv.colorFilter)
        assertFalse(activity.isFinishing)

        // With no cast left, the next back press finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** Casting from the screen: the player finds the TV's renderer, its cast button casts the file there, and so does a finished transcode. */
    @Test
    fun aPhotoAndAVideoCastFromThePlayerReachTheTv() {
        val (tv, _) = CommandsTv.connect()
        var player: PlayerFragment? = null
        for ((name, mime) in listOf("sunset.jpg" to "image/jpeg", "clip.mp4" to "video/mp4")) {
            // Transport.url is static, so it and the log are reset on each pass; the wait below
            // then sees this activity's renderer, and the log holds only this cast.
            tv.clearLog()
            Transport.url = null
            val app = RuntimeEnvironment.getApplication()
            val file = File(app.filesDir, name).apply { writeBytes(ByteArray(20) { it.toByte() }) }
            val intent = Intent(app, PlayerActivity::class.java).setAction(Intent.ACTION_SEND).setType(mime)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
            assertTrue(idleUntil { Transport.url != null })
            player = activity.supportFragmentManager.fragments.single() as PlayerFragment
            player.binding!!.castBtn.performClick()
            assertTrue(idleUntil { tv.log().any { it.startsWith("AVTransport Play") } })
            // single() requires exactly one SetAVTransportURI line, and the served link is the
            // last space-separated word of that line.
            val link = tv.log().single { it.startsWith("AVTransport SetAVTransportURI") }.substringAfterLast(' ')
            assertTrue(link, URL(link).readBytes().contentEquals(file.readBytes()))
        }
        // A transcoded part of the video is cast once it is finished; a part from elsewhere is not.
        val video = player!!.asset as MediaAsset
        // A cast of the stray file would add a second SetAVTransportURI line, which the single()
        // below would reject.
        val stray = File(player.requireContext().filesDir, "other_processing.mp4").apply { writeBytes(ByteArray(5)) }
        tv.clearLog()
        player.castManager.onTranscodeFinished(stray)
        // cacheFileOf gives the place where the asset's transcoded part is expected; its directory
        // may not exist yet, hence mkdirs.
        val part = Utils.cacheFileOf(player.requireContext(), video).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(30) { 7 }) }
        player.castManager.onTranscodeFinished(part)
        assertTrue(idleUntil { tv.log().any { it.startsWith("AVTransport Play") } })
        val link = tv.log().single { it.startsWith("AVTransport SetAVTransportURI") }.substringAfterLast(' ')
        assertTrue(URL(link).readBytes().contentEquals(ByteArray(30) { 7 }))
        assertTrue(File(part.parent, part.name.replace("_processing", "_transcoded")).exists())
    }
}
