/*
 * Exercises the remote host's touch views against a TvStandIn reached through connectToTv, judging
 * each gesture by the IRCC commands the TV logs. open() must come first in each test, since it
 * assigns the lateinit tv that keys() reads. Tests place ButtonsFragment, PlayerFragment,
 * VolumeControlFragment, a ScreenFragment subclass and a hand-built panel into the host. They
 * drive these with synthetic MotionEvents and then read the TV's log, view fields or layout
 * params.
 */
package app.screens

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.command.CommandsTv
import app.remote.connectToTv
import tv.TvStandIn
import androidx.core.os.bundleOf
import app.control.KeyCode
import app.remote.touch.RemoteButtonView
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import buttons.ButtonsFragment
import com.bravovik.remoteforsony.App
import drag.PanelDragHandleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import panel.ExpandableListView
import com.bravovik.remoteforsony.R
import player.PlayerFragment
import screen.ScreenFragment
import volume.VolumeControlFragment

/** The buttons screen, remote buttons, volume halves, screen release and the bank panel's drag. */
@RunWith(RobolectricTestRunner::class)
class TouchViewsTest {
    /**
     * Assigned by open(); reading it before that throws.
     */
    private lateinit var tv: TvStandIn

    /** The keys the TV stand-in received, once [count] of them arrived. */
    private fun keys(count: Int): List<String> {
        CommandsTv.logged(tv, "IRCC", count)
        // The whole filtered log is returned, so it grows across calls in one test, and assertions
        // compare cumulative lists.
        return tv.log().filter { it.startsWith("IRCC") }
    }

    private fun open(): SmartOnlineContainerActivity {
        tv = connectToTv()
        return openRemoteHost()
    }

    /**
     * With the default action of -1, a DOWN and then an UP are sent at (x, 5). Passing ACTION_UP
     * sends only the UP, which is how a release without a press is simulated.
     */
    private fun tap(view: View, x: Float, action: Int = -1) {
        if (action != MotionEvent.ACTION_UP) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
    }

    @Test
    fun buttonsScreenLoadsAndItsButtonsRepeatQuickly() {
        val host = open()
        val buttons = ButtonsFragment()
        host.showChild(buttons)
        settle()
        val container = buttons.binding!!.btnsContainer
        // The host must hold the very container view the fragment loaded.
        assertSame(container, host.loadedButtons)
        // Each of the five buttons shows its own art.
        val art = (0 until container.childCount).map { shadowOf((container.getChildAt(it) as RemoteButtonView).drawable).createdFromResId }
        // createdFromResId gives each button's drawable resource, and five distinct values mean no
        // two buttons share art.
        assertEquals(5, art.toSet().size)
        val back = container.getChildAt(0) as RemoteButtonView
        tap(back, 5f)
        tap(back, 5f)
        settle()
        assertEquals(listOf("IRCC " + KeyCode.BACK.code(), "IRCC " + KeyCode.BACK.code()), keys(2))
        // Two taps send two BACK commands, and the view's repeats counter ends at 1.
        assertEquals(1, back.repeats)
    }

    @Test
    fun volumeHalvesSendDownOnTheLeftAndUpOnTheRight() {
        val host = open()
        CommandsTv.connect()
        val player = PlayerFragment.newInstance(bundleOf("uri" to "file:///sdcard/beach.jpg", "mime" to "image/jpeg"))
        host.showChild(player)
        settle()
        val bar = player.binding!!.volumeBar
        // x = 1 falls in the bar's left half, giving volume down. measuredWidth - 1 below is the
        // last pixel of the right half, giving volume up.
        tap(bar, 1f)
        assertEquals(listOf("IRCC volume_vol_down"), keys(1))
        tap(bar, bar.measuredWidth - 1f)
        assertEquals(listOf("IRCC volume_vol_down", "IRCC volume_vol_up"), keys(2))
        val volume = VolumeControlFragment()
        host.showChild(volume)
        settle()
        // The volume fragment's whole root works as a two-halved control: a tap near its right
        // edge sends KeyCode.VOLUP.
        tap(volume.binding!!.root, volume.binding!!.root.measuredWidth - 1f)
        settle()
        // Only the newest command is checked, since the earlier two stay in the log.
        assertEquals("IRCC " + KeyCode.VOLUP.code(), keys(3).last())
        val expandable = ExpandableListView(host)
        // Fixed 400×100 params give the view a known width, so x = 399 below is its right edge.
        host.rootLayout()!!.addView(expandable, ViewGroup.LayoutParams(400, 100))
        settle()
        tap(expandable.binding!!.root, 399f)
        settle()
        assertEquals("IRCC " + KeyCode.VOLUP.code(), keys(4).last())
        // The same right-half tap also switches the label to the volume-up string.
        assertEquals(host.getString(R.string.volume_up), expandable.binding!!.volumeLabelTV.text.toString())
    }

    @Test
    fun screenReleaseRunsItsActionUnlessBusy() {
        val host = open()
        val screen = CountingScreen()
        host.showChild(screen)
        settle()
        val surface = View(host)
        screen.bindSurface(surface)
        // Only an UP is dispatched. The first release runs performAction, raising actions to 1.
        tap(surface, 1f, MotionEvent.ACTION_UP)
        settle()
        // With isDisabled set, the second release must not run the action, so actions stays 1 and
        // isBusy ends false.
        screen.isDisabled = true
        tap(surface, 1f, MotionEvent.ACTION_UP)
        settle()
        assertEquals(1, screen.actions)
        assertFalse(screen.isBusy)
    }

    /** A screen whose action counts its runs. */
    class CountingScreen : ScreenFragment() {
        var actions = 0
        /**
         * Counts runs of the suspend action; tests settle before reading it.
         */
        override suspend fun performAction() { actions++ }
    }

    @Test
    fun bankPanelFollowsTheFingerAndGoesBackWhenLetGoLow() {
        val host = open()
        val root = host.rootLayout() as ConstraintLayout
        val panel = ConstraintLayout(host).apply { id = View.generateViewId() }
        val handle = PanelDragHandleView(host).apply { id = View.generateViewId() }
        panel.addView(handle, ConstraintLayout.LayoutParams(100, 40))
        // The panel starts 300 px down by topMargin, which is the value the drag changes.
        root.addView(panel, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400).apply { topToTop = ConstraintLayout.LayoutParams.PARENT_ID; topMargin = 300 })
        settle()
        // A MOVE to y = 1000, with no DOWN first, must set the panel's topMargin to the finger's y
        // less the handle's touchOffset.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5f, 1000f, 0))
        assertEquals(1000 - handle.touchOffset, (panel.layoutParams as ConstraintLayout.LayoutParams).topMargin)
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 1000f, 0))
        // Letting go at that low point puts the margin back to its starting 300.
        assertEquals(300, (panel.layoutParams as ConstraintLayout.LayoutParams).topMargin)
    }
}
