/*
 * Robolectric tests that host RemoteControlFragment in a bare activity and feed raw MotionEvents
 * to its views. The TV log is then checked for the IRCC commands that were sent. Most tests
 * connect first through connectToTv so a key controller is active, and the volume bar shows only
 * then. sent() waits for the expected lines and then requires the log to match them exactly in any
 * order; the other checks cover the arrow highlight, the pressed tags and the play/pause icon.
 */
package app.remote

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.connect.idleUntil
import app.databinding.FragmentRemoteControlBinding
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.TvStandIn

/** The remote screen, as a person touches it, sends its keys to the TV stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteScreenTest {
    private lateinit var tv: TvStandIn

    /**
     * commitNow attaches the fragment at once, and idling the looper runs any posted work before
     * the binding is read.
     */
    private fun open(): Pair<RemoteControlFragment, FragmentRemoteControlBinding> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RemoteControlFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to fragment.binding!!
    }

    /**
     * Builds a single-pointer event with the down time equal to the event time; dispatchTouchEvent
     * runs the view's touch handling on the calling thread.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * The default point is near the top-left corner of the view.
     */
    private fun tap(view: View, x: Float = 5f, y: Float = 5f) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
    }

    /**
     * Waits up to 5 s for every line to appear, then compares sorted lists: order is free, but
     * extra or repeated lines fail, so the log [b, a] matches sent("a", "b") while [a, a, b] does
     * not.
     */
    private fun sent(vararg keys: String) {
        val lines = keys.map { "IRCC $it" }
        assertTrue(idleUntil(5_000) { tv.log().containsAll(lines) })
        assertEquals(lines.sorted(), tv.log().sorted())
    }

    @Test
    fun volumeBarOnlyForConnectedProvider() {
        // With no controller the bar is invisible; each open() builds a new fragment, so the
        // second one sees the controller set by connectToTv.
        App.keyController = null
        assertEquals(View.INVISIBLE, open().second.volLayout.visibility)
        tv = connectToTv()
        assertEquals(View.VISIBLE, open().second.volLayout.visibility)
    }

    @Test
    fun dpadPressLightsArrowAndReleaseSendsIt() {
        tv = connectToTv()
        val (fragment, binding) = open()
        val pad = binding.dpadLayout
        // A positive centre shows the pad has been laid out, so its height is usable below.
        assertTrue(fragment.centerX > 0f)
        // A press 4 px from the left edge at mid-height lights the left arrow and records tag "1".
        touch(pad, MotionEvent.ACTION_DOWN, 4f, pad.height / 2f)
        assertEquals(View.VISIBLE, binding.leftIV.visibility)
        assertEquals(listOf("1"), fragment.pressedTags)
        touch(pad, MotionEvent.ACTION_UP, 4f, pad.height / 2f)
        sent("navigation_left")
        // Moves the looper clock on by a second so the arrow fades out and the pressed tags are
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(0f, binding.leftIV.alpha)
        assertTrue(fragment.pressedTags.isEmpty())
    }

    @Test
    fun releaseWithNoArrowLitSendsNothing() {
        tv = connectToTv()
        val (_, binding) = open()
        touch(binding.dpadLayout, MotionEvent.ACTION_UP, 4f, 4f)
        // The condition never holds, so this only pumps the looper for 500 ms before checking that
        // nothing was sent.
        idleUntil(500) { false }
        assertTrue(tv.log().isEmpty())
    }

    @Test
    fun playPauseAlternatesAndSwapsIcon() {
        tv = connectToTv()
        val (_, binding) = open()
        tap(binding.vcrPlayLayout)
        // Pumps for a second so the icon swap and the send have time to happen.
        idleUntil(1_000) { false }
        assertEquals(R.drawable.ic_pause_rc, shadowOf(binding.vcrPlayIV.drawable).createdFromResId)
        sent("media_play")
        tap(binding.vcrPlayLayout)
        sent("media_play", "media_pause")
        assertEquals(R.drawable.ic_play_rc, shadowOf(binding.vcrPlayIV.drawable).createdFromResId)
        assertEquals(View.VISIBLE, binding.vcrPlayIV.visibility)
    }

    @Test
    fun volumeHalvesSendDownAndUpOnRelease() {
        tv = connectToTv()
        val (_, binding) = open()
        val bar = binding.volLayout
        // Pressing the left half sends nothing until release; the check after 300 ms confirms
        // this.
        touch(bar, MotionEvent.ACTION_DOWN, 2f, 2f)
        idleUntil(300) { false }
        assertTrue(tv.log().isEmpty())
        touch(bar, MotionEvent.ACTION_UP, 2f, 2f)
        // A tap 2 px from the right edge hits the other half and sends volume up.
        tap(bar, bar.width - 2f)
        sent("volume_vol_down", "volume_vol_up")
    }

    @Test
    fun plainButtonsSendTheKeyOfTheirTag() {
        tv = connectToTv()
        val (_, binding) = open()
        tap(binding.homeLayout)
        tap(binding.vcrForwardLayout)
        sent("general_home", "media_ff")
        // The source button carries a tag, but it is never tapped here, so no input_src line may
        // appear.
        assertNotNull(binding.sourceLayout.tag)
        assertFalse(tv.log().contains("IRCC input_src"))
    }
}
