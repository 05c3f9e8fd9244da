/*
 * Tests the slideshow music in three parts: listing tracks from Firebase Storage, downloading them
 * through TracksAdapter while a TrackCell's PlaybackState follows, and the player's slideshow
 * controls and music popup. Before either test runs, the companion init writes a temporary bucket
 * that holds only slideshow/music/calm.mp3 and points the firebase.storage.dir system property at
 * it. Downloads are checked under cast/slideshow/music_tracks in filesDir. The second test fills
 * that folder by hand, so its row plays without downloading.
 */
package app.cast

import app.common.FadesAndStorage
import app.connect.idleUntil
import com.google.firebase.storage.ListResult
import media.Track
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import player.PlayerActivity
import player.PlayerFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracklist.TracksAdapter
import tracks.PlaybackState
import tracks.TrackCell
import app.screens.popupIn
import app.screens.settle
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import slideshow.MusicTracksController
import java.io.File
import java.nio.file.Files

/** The music list comes from storage; a row downloads its track, a failed download can be retried. */
@RunWith(RobolectricTestRunner::class)
class MusicTracksTest {
    companion object {
        // One bucket with one track for every test.
        init {
            val bucket = Files.createTempDirectory("bucket").toFile()
            File(bucket, "slideshow/music").mkdirs()
            // Every byte is 7, so the downloaded copy can be checked byte by byte.
            File(bucket, "slideshow/music/calm.mp3").writeBytes(ByteArray(100) { 7 })
            System.setProperty("firebase.storage.dir", bucket.path)
        }
    }

    @Test
    fun trackDownloadsAndFailedDownloadOffersDownloadAgain() {
        val app = RuntimeEnvironment.getApplication()

        var list: ListResult? = null
        // listAll is asynchronous; its success listener fills list, which the next line waits for.
        FadesAndStorage.storage().getReference("slideshow/music").listAll().addOnSuccessListener { list = it }
        assertTrue(idleUntil { list != null })
        val track = list!!.items.single().let { Track(it.name, it) }
        assertEquals("calm.mp3", track.fileName)

        val adapter = TracksAdapter(listOf(track))
        val cell = TrackCell(app)
        // A tap on the action button puts the cell in REMOVE before download is called directly.
        cell.binding.actionBtn.performClick()
        assertEquals(PlaybackState.REMOVE, cell.state)
        adapter.download(cell, track)
        assertTrue(idleUntil { cell.state == PlaybackState.PLAY })
        assertTrue(File(app.filesDir, "cast/slideshow/music_tracks/calm.mp3").readBytes().all { it == 7.toByte() })

        // gone.mp3 is not in the bucket, so its download fails and the cell returns to DOWNLOAD,
        // offering another try.
        val missing = Track("gone.mp3", FadesAndStorage.storage().getReference("slideshow/music/gone.mp3"))
        val failing = TrackCell(app)
        failing.binding.actionBtn.performClick()
        adapter.download(failing, missing)
        assertTrue(idleUntil { failing.state == PlaybackState.DOWNLOAD })
    }

    /** The player's slideshow loads its music list, and its play and pause buttons drive the slides. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theSlideshowLoadsItsMusicAndPlayAndPauseDriveIt() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "beach.jpg").apply { writeBytes(ByteArray(10)) }
        val intent = Intent(app, PlayerActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val player = (activity.supportFragmentManager.fragments.single() as PlayerFragment)
        player.binding!!.slideshowBtn.performClick()
        // The slideshow is read from castManager here: its tracks, dialog, controls, animation
        // state and media player.
        val slideshow = player.castManager
        assertTrue(idleUntil { slideshow.tracks.map { it.fileName } == listOf("calm.mp3") })
        // The slideshow shows over the player on a phone's screen: its Music button can be seen and tapped.
        settle()
        // With the w360dp-h640dp qualifiers and after settle, a nonzero height shows that the
        // music button was laid out over the player.
        assertTrue(slideshow.dialog().binding.musicBtn.height > 0)
        val controls = slideshow.controlsView()!!
        controls.playButton.performClick()
        assertTrue(slideshow.isAnimationRunning)
        // Play disables itself while the animation runs and pause enables it again, so play cannot
        // be pressed twice.
        assertFalse(controls.playButton.isEnabled)
        controls.pauseButton.performClick()
        assertFalse(slideshow.isAnimationRunning)
        assertTrue(controls.playButton.isEnabled)

        // A downloaded track plays from its row once the player has prepared it.
        val downloaded = File(app.filesDir, "cast/slideshow/music_tracks/calm.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        // ShadowMediaPlayer can only prepare a data source it has media info for; here that info
        // is a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        slideshow.dialog().binding.musicBtn.performClick()
        settle()
        // popupIn finds the music dialog under the decor view, and row 0 holds calm.mp3.
        val rows = popupIn<MusicTracksController.Dialog>(activity.window.decorView)!!.binding.tracksRecyclerView
        (rows.findViewHolderForAdapterPosition(0)!!.itemView as TrackCell).binding.actionBtn.performClick()
        assertTrue(idleUntil { slideshow.mediaPlayer?.isPlaying == true })
        assertTrue(slideshow.isAnimationRunning)
    }
}
