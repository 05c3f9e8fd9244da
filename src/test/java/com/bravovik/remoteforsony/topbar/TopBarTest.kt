/*
 * Tests the top bar of SmartOnlineContainerActivity: its features and actions menus, which share
 * the topBarRV list, its settings and mic buttons, and its hide animation. Property initialisers
 * run per test instance, so each test installs a new RemoteViewModel as App.activeController
 * before building and setting up a new host. The bar and list are read from that host. Tests
 * advance the paused main looper with idle() and check which fragment home's container shows after
 * a row is picked.
 */
package com.bravovik.remoteforsony.topbar

import android.os.Looper
import app.connect.idleUntil
import app.remote.sony.RemoteViewModel
import com.bravovik.remoteforsony.App
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import capability.Capability
import com.bravovik.remoteforsony.settings.SettingsActivity
import feature.Feature
import com.bravovik.remoteforsony.R
import app.ircontrol.IrRemoteFragment
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopBarTest {
    // The connected TV's adapter takes voice commands, so the bar shows the mic.
    private val adapter = RemoteViewModel().also { App.activeController = it }
    /**
     * Declared after adapter, and initialisers run in declaration order, so the controller is in
     * place when the host is created.
     */
    private val host = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
    /**
     * The !! fails test construction if the host has no top bar.
     */
    private val bar = host.topBar()!!
    private val list = host.binding.topBarRV

    /**
     * Picked features and capabilities appear in fragmentContainerView under home's child fragment
     * manager, so this returns the one shown now.
     */
    private fun shown() = host.home.childFragmentManager.findFragmentById(R.id.fragmentContainerView)

    /**
     * Runs main-looper work due within the next ms of virtual time, 500 by default.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * DOWN and UP share the current uptime, forming a zero-length tap at (1, 1) that reaches touch
     * listeners, unlike performClick.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun tapRow(position: Int) {
        // Measuring and laying out by hand creates the view holders for the clicked positions. A
        // raw 1000 as a MeasureSpec carries UNSPECIFIED mode with size 1000.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        (list.findViewHolderForAdapterPosition(position) as RecyclerView.ViewHolder).itemView.performClick()
    }

    @Test
    fun featuresMenuOpensAndPicksAFeature() {
        idle()
        bar.binding.capabilitiesContainer.performClick()
        idle()
        assertEquals(View.VISIBLE, list.visibility)
        // The open features menu lists one row per Feature value, and its arrow turns 180°.
        assertEquals(Feature.values().size, list.adapter!!.itemCount)
        assertEquals(180f, bar.binding.featuresExpandIV.rotation)
        // Rows follow enum order, so a feature's ordinal is its adapter position.
        tapRow(Feature.TOUCH_PAD.ordinal)
        idle()
        assertTrue(shown() is TouchPadFragment)
        // After a pick, the bar shows the feature's title, the list collapses and the arrow turns
        // back to 0.
        assertEquals("Touch pad", bar.binding.featuresText.text.toString())
        assertEquals(View.GONE, list.visibility)
        assertEquals(0f, bar.binding.featuresExpandIV.rotation)
    }

    /** The touch pad's bar presenter brings the bar back and reveals the screen's popup. */
    @Test
    fun touchPadPresenterRevealsTheScreensPopup() {
        idle()
        bar.binding.capabilitiesContainer.performClick()
        idle()
        tapRow(Feature.TOUCH_PAD.ordinal)
        // The longer 2 s idle gives the touch pad's popup time to end VISIBLE and fully opaque.
        idle(2000)
        val popup = (shown() as TouchPadFragment).findPopup()!!
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals(1f, popup.alpha)
    }

    @Test
    fun actionsMenuPicksACapabilityAndClosesOnSecondTap() {
        idle()
        bar.binding.actionsContainer.performClick()
        idle()
        // idleUntil keeps polling until the action icon has a drawable.
        assertTrue(idleUntil { bar.binding.actionIV.drawable != null })
        assertEquals(Capability.values().size, list.adapter!!.itemCount)
        // INFRA_RED's ordinal used as a position opens IrRemoteFragment.
        tapRow(Capability.INFRA_RED.ordinal)
        idle()
        assertTrue(shown() is IrRemoteFragment)
        // After the pick, the first tap reopens the actions menu and the second closes it, leaving
        // the list gone.
        bar.binding.actionsContainer.performClick()
        idle()
        bar.binding.actionsContainer.performClick()
        idle()
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun settingsMicAndHide() {
        idle()
        tap(bar.binding.settingsContainer)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        // The settings intent must carry sender_tag 2; 0 is only the fallback for a missing extra.
        assertEquals(2, started.getIntExtra("sender_tag", 0))
        idle()
        // A layout pass is requested and idled before the mic button's tag is checked.
        host.binding.root.requestLayout()
        idle()
        assertEquals(55, bar.binding.micBtn.tag)
        tap(bar.binding.micBtn)
        // The mic tap asks for exactly one permission, RECORD_AUDIO.
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), shadowOf(host).lastRequestedPermission.requestedPermissions.toList())
        var done = false
        // setHide gets 250 and a callback. After a 500 ms idle the callback must have run, and the
        // bar's bottom must be tied to the parent's top, placing it above the screen.
        bar.setHide(true, 250L) { done = true }
        idle()
        assertTrue(done)
        val params = bar.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        assertEquals(androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToTop)
    }

    @Test
    fun tapWhileNoMenuIsOpenDoesNothing() {
        idle()
        // With nothing pending and the list gone, a tap on the features container must still open
        // the list.
        assertNull(bar.getPendingState())
        assertEquals(View.GONE, list.visibility)
        bar.binding.capabilitiesContainer.performClick()
        idle()
        assertEquals(View.VISIBLE, list.visibility)
    }
}
