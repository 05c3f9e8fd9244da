/*
 * Checks SearchActivityNew's device search against a running TvStandIn, steering it through the
 * "tv.ssdp.address" system property. setUp records the address the TV sets, tests point it at
 * addresses that find nothing or fail to resolve, and tearDown restores it. launch() keeps the
 * ActivityController so tearDown can pause, stop and destroy the activity. waitUntil polls by
 * advancing Robolectric's paused main looper while real time passes for network threads.
 * Assertions read the adapter's devices, view alpha and visibility, the TV's request log, started
 * intents, toasts and SavedDevicesStore.
 */
package com.bravovik.remoteforsony.search

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.screens.viewsUnder
import bundles.ManualConnectionBundle
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedDevicesStore
import com.bravovik.remoteforsony.connect.ConnectionActivity
import com.bravovik.remoteforsony.manualconnection.ManualConnectionActivity
import com.google.android.gms.ads.AdView
import deviceadapters.MyDeviceViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import referral.ConnectionReferer
import session.ConnectionSession
import singletons.Singletons
import tv.TvStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private lateinit var tv: TvStandIn
    private lateinit var ssdpAddress: String

    @Before
    fun setUp() {
        tv = TvStandIn.start()
        // The !! fails setup at once if starting the TV did not set the property.
        ssdpAddress = System.getProperty("tv.ssdp.address")!!
        // Clears entries from earlier tests, so log checks only see this test's requests.
        tv.clearLog()
        // The search lives as long as the process; an earlier test's search whose end the host's
        // looper reset dropped is stopped, as the app's pause would stop it.
        Singletons.searchReporter().stop(true)
    }

    @After
    fun tearDown() {
        // controller stays null when a test never launched, and the safe calls then skip the
        // lifecycle.
        controller?.pause()?.stop()?.destroy()
        // Draining the looper lets callbacks posted during destroy finish before the next test.
        shadowOf(Looper.getMainLooper()).idle()
        // Restored after every test, including those that pointed the search elsewhere.
        System.setProperty("tv.ssdp.address", ssdpAddress)
    }

    /** Idles the main looper until [done] holds, for up to [ms] (twenty seconds). */
    private fun waitUntil(ms: Long = 20_000, done: () -> Boolean) {
        // On timeout it simply returns, leaving the caller's next assertion to fail.
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            // 50 ms of looper time plus 20 ms of sleep per pass lets both posted UI work and
            // background replies progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Set by launch so tearDown can end the activity's lifecycle.
     */
    private var controller: ActivityController<SearchActivityNew>? = null

    private fun launch(): SearchActivityNew {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through resume, and the first test sees the search already
        // running right after.
        controller = Robolectric.buildActivity(SearchActivityNew::class.java, Intent(app, SearchActivityNew::class.java)).setup()
        return controller!!.get()
    }

    /**
     * A DOWN at time 0 and an UP at time 10 make a short tap at (x, y) in the view's own
     * coordinates, reaching touch listeners, which performClick would skip.
     */
    private fun touch(view: View, x: Float = 1f, y: Float = 1f) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theTvAnswersOnceAndIsListedByAddress() {
        val activity = launch()
        // While the search runs, its progress shows in the refresh icon's place; once it ends, the icon is back.
        val refresh = activity.binding
        // Only 1 s is allowed: the progress bar must turn fully opaque early in the search, while
        // the refresh icon is hidden.
        waitUntil(1000) { refresh.progressBar.alpha == 1f }
        assertEquals(View.INVISIBLE, refresh.refreshIV.visibility)
        // Waits for both a found device and the end of the search, so the icon checks below see
        // the finished state.
        waitUntil { activity.availableDevicesListAdapter.devices.isNotEmpty() && !Singletons.searchReporter().isRunning }
        waitUntil { refresh.refreshIV.alpha == 1f }
        assertEquals(0f, refresh.progressBar.alpha)
        val devices = activity.availableDevicesListAdapter.devices
        // Exactly one device with one service, listed under the TV's name and its host address.
        assertEquals(1, devices.size)
        assertEquals(TvStandIn.NAME, devices[0].name)
        assertEquals(tv.host, devices[0].ip)
        assertEquals(1, devices[0].services.size)
        assertNotShown(activity.binding.noDevicesFoundLabel)
        // The TV's log proves the search sent an M-SEARCH for the MediaRenderer device type.
        assertTrue(tv.log().contains("SSDP M-SEARCH urn:schemas-upnp-org:device:MediaRenderer:1"))
        // The banner of the search screen loads with the remote config's ad unit.
        val banner = activity.binding.adContainer.getChildAt(0) as AdView
        assertEquals("banner_search", banner.adUnitId)
        assertSame(banner, activity.bannerAd)
    }

    @Test
    fun aSearchThatFindsNothingShowsTheEmptyLabelAndRefreshSearchesAgain() {
        // An address where the TvStandIn does not listen, so the search finds nothing.
        System.setProperty("tv.ssdp.address", "127.0.0.1:9")
        val activity = launch()
        // The search runs its full time, then ends with nothing found and fades the label in.
        waitUntil { activity.binding.noDevicesFoundLabel.alpha == 1f }
        assertTrue(activity.availableDevicesListAdapter.devices.isEmpty())
        assertEquals(1f, activity.binding.noDevicesFoundLabel.alpha)
        assertFalse(Singletons.searchReporter().isRunning)

        // The real address is restored before the tap, so the next search can reach the TV.
        System.setProperty("tv.ssdp.address", ssdpAddress)
        // A tap on the middle of the Wi-Fi tip searches again, as the refresh control does.
        val tip = activity.binding.wifiTipContainer
        // width and height are set because setup laid the activity out, so the tap lands at the
        // tip's centre.
        touch(tip, tip.width / 2f, tip.height / 2f)
        // Checked right after the touch, so the tip must start the search during touch handling.
        assertTrue(Singletons.searchReporter().isRunning)
        // The refresh control is touched while that search runs, and the device then found must be
        // the TV.
        touch(activity.binding.refreshContainer)
        waitUntil { activity.availableDevicesListAdapter.devices.isNotEmpty() }
        assertEquals(tv.host, activity.availableDevicesListAdapter.devices[0].ip)
    }

    @Test
    fun aSearchErrorShowsTheToast() {
        // The .invalid top-level domain never resolves, so the search fails and the activity
        // reports it by toast.
        System.setProperty("tv.ssdp.address", "no-such-host.invalid:1900")
        launch()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_search_for_device_error),
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savedTvsAreListedMarkedWhenSeenAndDeletedInEditMode() {
        // Saved before launch: one at the TV's address, one at an address where nothing answers.
        SavedDevicesStore.save(SavedContactableDevice("tv-stand-in", TvStandIn.NAME, tv.host))
        SavedDevicesStore.save(SavedContactableDevice("away", "Bedroom TV", "127.0.0.9"))
        val activity = launch()
        val res = activity.resources
        assertEquals(res.getString(R.string.my_devices_saved), activity.binding.myDevicesHeader.binding.titleTV.text.toString())
        // The list's height comes from its item count: 2 rows each take the base item height plus
        // half the vertical padding.
        assertEquals(2 * res.getDimensionPixelSize(R.dimen.item_my_device_height_base) +
            2 * res.getDimensionPixelSize(R.dimen.adapter_general_padding_vert_half), activity.binding.myDevicesRV.layoutParams.height)

        // A lambda, so the view holder is looked up again on each call after rows rebind.
        val row = { activity.binding.myDevicesRV.findViewHolderForAdapterPosition(0) as MyDeviceViewHolder }
        // The row at position 0 gains the connected suffix once the search sees the TV at its
        // saved address.
        waitUntil { row().binding.ipTV.text.endsWith("(" + res.getString(R.string.my_devices_connected) + ")") }
        assertEquals(tv.host + " (" + res.getString(R.string.my_devices_connected) + ")", row().binding.ipTV.text.toString())

        // Edit turns the button's text into done, and each row shows a delete button once rebound.
        activity.binding.editTV.performClick()
        assertEquals(res.getString(R.string.my_devices_done), activity.binding.editTV.text.toString())
        waitUntil { row().binding.deleteBtn.visibility == View.VISIBLE }
        // This deletes the TV the search found.
        row().binding.deleteBtn.performClick()
        // The TV that is not on the network now heads the list with its plain address in the plain colour.
        val first = { activity.binding.myDevicesRV.run { getChildViewHolder(getChildAt(0)) as MyDeviceViewHolder } }
        waitUntil { first().binding.ipTV.text.toString() == "127.0.0.9" }
        assertEquals(activity.getColor(R.color.text_secondary), first().binding.ipTV.currentTextColor)
        first().binding.deleteBtn.performClick()
        // Deleting the last entry empties the store, hides the list's parent and switches the
        // header to the none-saved text.
        assertTrue(SavedDevicesStore.devices!!.isEmpty())
        assertEquals(View.GONE, (activity.binding.myDevicesRV.parent as View).visibility)
        assertEquals(res.getString(R.string.my_devices_none_saved), activity.binding.myDevicesHeader.binding.titleTV.text.toString())

        // A second click on edit puts back the edit label.
        activity.binding.editTV.performClick()
        assertEquals(res.getString(R.string.my_devices_edit), activity.binding.editTV.text.toString())
    }

    @Test
    fun rowsOpenTheConnectionAndManualScreensAndBackLeaves() {
        val activity = launch()
        waitUntil { activity.availableDevicesListAdapter.devices.isNotEmpty() }
        val device = activity.availableDevicesListAdapter.devices[0]
        // Clicking the first available row must start ConnectionActivity with its referer and
        // discovered flag. It must also hand over the same device object through
        // ConnectionSession.pendingDevice.
        activity.binding.availableDevicesRV.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, opened.component!!.className)
        assertEquals(ConnectionReferer.AVAILABLE_DEVICES, opened.getSerializableExtra("connection_referer"))
        assertTrue(opened.getBooleanExtra("is_device_discovered", false))
        assertSame(device, ConnectionSession.pendingDevice)
        // Leaving for the connection screen stops the search.
        assertFalse(Singletons.searchReporter().isRunning)
        // A stop that was asked for is no search error.
        waitUntil(1500) { ShadowToast.getLatestToast() != null }
        // With no toast, the wait above runs its full 1.5 s, and the null check then confirms the
        // stop was silent.
        assertNull(ShadowToast.getLatestToast())

        activity.binding.manualDeviceItem.rowContainer.performClick()
        val manual = shadowOf(activity).nextStartedActivity
        assertEquals(ManualConnectionActivity::class.java.name, manual.component!!.className)
        val bundle = manual.getSerializableExtra("manual_connection_bundle") as ManualConnectionBundle
        assertEquals(listOf(2131886453, 2131886454, 2131886455, 2131886456), bundle.messages)
        // The manual screen shows the messages it is given.
        val manualScreen = Robolectric.buildActivity(ManualConnectionActivity::class.java, manual).setup()
        // All TextView texts under the root are joined, so each message can be found as a
        // substring.
        val texts = viewsUnder(manualScreen.get().binding.root).filterIsInstance<TextView>().joinToString("\n") { it.text }
        bundle.messages.forEach { assertTrue(texts.contains(activity.getString(it))) }
        // The manual screen is ended here because tearDown only ends the search activity.
        manualScreen.pause().stop().destroy()

        // Back on the search screen finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * A view counts as hidden when fully transparent or not VISIBLE, since some labels are hidden
     * by fading alpha.
     */
    private fun assertNotShown(view: View) = assertTrue(view.alpha == 0f || view.visibility != View.VISIBLE)
}
