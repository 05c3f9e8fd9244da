/*
 * Drives SmartOnlineContainerActivity, the host that opens after connecting, through its features,
 * action buttons, top bar and turned layout, and checks what TvStandIn logs or what the screen
 * shows. sonyHost connects to a new TV and clears its log, so log assertions count only the test's
 * own actions. androidTvHost instead binds a listening socket at RemoteConnection.PORT on a free
 * loopback address, so the host connects over a RemoteConnection. touch and tap feed raw
 * MotionEvents to views, and the app.screens helpers find buttons, pick features, turn the screen
 * and let the looper settle. PickedPhotos is the content provider that the cast screen's picker
 * result points to.
 */
package app.command

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.command.CommandsTv.logged
import app.command.CommandsTv.until
import app.connection.RemoteConnection
import app.remote.RemoteControlFragment
import app.remote.sony.RemoteViewModel
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import app.screens.buttonOn
import app.screens.child
import app.screens.connectedHost
import app.screens.connectedHostController
import app.screens.turn
import app.screens.nextStarted
import app.screens.pickFeature
import app.screens.settle
import app.screens.viewsUnder
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import feature.Feature
import home.HomeFragment
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import indicator.IndicatorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import player.PlayerActivity
import player.PlayerFragment
import org.robolectric.Robolectric
import tv.TvStandIn
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The touch pad, apps, keyboard, inputs, power, microphone, pairing guide, tabs, actions and cast of the remote host that opens after connecting on the connection screen. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Set by sonyHost; the androidTvHost tests never read it.
     */
    private lateinit var tv: TvStandIn

    /** The host connected to the TV stand-in, a Sony TV; the TV's log starts empty. */
    private fun sonyHost(): SmartOnlineContainerActivity {
        tv = TvStandIn.start()
        // Clearing the log after connecting drops the connection's own traffic from it.
        return connectedHost(ContactableDevice(TvStandIn.NAME, tv.host)).also { tv.clearLog() }
    }

    /** Runs [test] on the host connected to an Android TV (way 2): only its remote service port answers. */
    private fun androidTvHost(test: (SmartOnlineContainerActivity, RemoteConnection) -> Unit) {
        val pid = ProcessHandle.current().pid()
        val (ip, server) = (0 until 250).asSequence().map { "127.0.2." + (2 + (pid + it) % 250) }.firstNotNullOf { ip ->
            val socket = ServerSocket()
            // A failed bind closes the socket and yields null, so the next address is tried; if
            // all 250 fail, firstNotNullOf throws.
            runCatching { socket.bind(InetSocketAddress(ip, RemoteConnection.PORT)); ip to socket }.getOrElse { socket.close(); null }
        }
        // use closes the socket once test returns or throws, which frees the address and port.
        server.use {
            val host = connectedHost(ContactableDevice("Android TV", ip))
            // The host must have connected over a RemoteConnection; any other connection type
            // makes this cast fail.
            test(host, (App.activeController as RemoteViewModel).connector.connection as RemoteConnection)
        }
    }

    /**
     * Each Triple is (ms after start, action, y); x stays at 100, and every event shares the
     * gesture's down time.
     */
    private fun touch(view: View, vararg points: Triple<Long, Int, Float>) {
        val start = SystemClock.uptimeMillis()
        points.forEach { (at, action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, 100f, y, 0)) }
    }

    /**
     * Down and up at the same instant at (2, 2), close to the view's top-left corner.
     */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 2f, 2f, 0))
    }

    /**
     * Returns the texts of the action row's children in order; each child must be a Button.
     */
    private fun strip(host: SmartOnlineContainerActivity) = host.findViewById<ViewGroup>(R.id.actionsRow)!!.let { row ->
        (0 until row.childCount).map { (row.getChildAt(it) as Button).text.toString() }
    }

    @Test
    fun touchPadTapsAndDragsReachTheTv() {
        val host = sonyHost()
        pickFeature(host, Feature.TOUCH_PAD)
        val pad = host.findViewById<View>(R.id.touchPad)!!
        // a fast swipe moves once
        touch(pad, Triple(0L, MotionEvent.ACTION_DOWN, 100f), Triple(20L, MotionEvent.ACTION_MOVE, 200f),
            Triple(40L, MotionEvent.ACTION_MOVE, 300f), Triple(50L, MotionEvent.ACTION_UP, 320f))
        // Counts are cumulative: 1 after the swipe, 4 after the drag's three scroll steps, and 5
        // after the tap below.
        assertTrue(logged(tv, "IRCC", 1))
        // a slow drag of 200 px that comes to rest scrolls 3 steps
        touch(pad, Triple(0L, MotionEvent.ACTION_DOWN, 100f), Triple(500L, MotionEvent.ACTION_MOVE, 300f),
            Triple(1500L, MotionEvent.ACTION_MOVE, 300f), Triple(1510L, MotionEvent.ACTION_UP, 300f))
        assertTrue(logged(tv, "IRCC", 4))
        // Down and up at the same y, 50 ms apart, make a tap.
        touch(pad, Triple(0L, MotionEvent.ACTION_DOWN, 100f), Triple(50L, MotionEvent.ACTION_UP, 100f))
        assertTrue(logged(tv, "IRCC", 5))
    }

    @Test
    fun appsScreenAndAppPickerLaunchTheChosenApp() {
        val host = sonyHost()
        pickFeature(host, Feature.APPS)
        // The app buttons show only once the list has come from the TV.
        assertTrue(until { buttonOn(host, "Netflix") != null })
        buttonOn(host, "Netflix")!!.performClick()
        assertTrue(logged(tv, "REST appControl setActiveApp [{\"uri\":\"com.sony.dtv.com.netflix.ninja\"}]"))
        // The picker dialog lists the TV's apps, and position 2 is the music app.
        buttonOn(host, host.getString(R.string.app_picker))!!.performClick()
        assertTrue(until { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        assertTrue(logged(tv, "REST appControl setActiveApp [{\"uri\":\"com.sony.dtv.music\"}]"))
    }

    @Test
    fun keyboardPanelTypesTextOnTheTv() {
        val host = sonyHost()
        buttonOn(host, host.getString(R.string.action_keyboard))!!.performClick()
        val field = host.findViewById<EditText>(R.id.inputET)!!
        // Gives the panel 500 ms of looper time before the text is set.
        until(500) { false }
        field.setText("movie night")
        // The send action on the field types its text on the TV.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertTrue(logged(tv, "REST appControl setTextForm [\"movie night\"]"))
    }

    @Test
    fun textPageKeyButtonSendsItsKeyOnlyWithText() {
        val host = sonyHost()
        buttonOn(host, host.getString(R.string.page_text))!!.performClick()
        host.findViewById<View>(R.id.enterButton)!!.performClick()
        // With the field empty, enter must send no key within 300 ms of looper time.
        until(300) { false }
        assertFalse(tv.log().any { "IRCC" in it })
        // Setting the text alone types it on the TV; no send action is needed.
        host.findViewById<EditText>(R.id.inputText)!!.setText("abc")
        assertTrue(logged(tv, "REST appControl setTextForm [\"abc\"]"))
        // Once there is text, enter sends the select key.
        host.findViewById<View>(R.id.enterButton)!!.performClick()
        assertTrue(logged(tv, "IRCC navigation_select"))
    }

    @Test
    fun sourceOnASonyTvOpensTheInputsWhoseChoiceSwitchesTheTv() {
        val host = sonyHost()
        pickFeature(host, Feature.MEDIA)
        val remote = (child(host) as RemoteControlFragment).binding!!
        // Home and source are tapped with raw touch events rather than performClick.
        tap(remote.homeLayout)
        assertTrue(logged(tv, "IRCC general_home"))
        tap(remote.sourceLayout)
        assertTrue(until { buttonOn(host, "HDMI 2") != null })
        buttonOn(host, "HDMI 2")!!.performClick()
        assertTrue(logged(tv, "REST avContent setPlayContent [{\"uri\":\"extInput:hdmi?port=2\"}]"))
        // Source opened the input choices instead of sending its own input_src key, and HDMI 2 was
        // switched over avContent.
        assertFalse(tv.log().any { "input_src" in it })
    }

    @Test
    fun powerSendsItsKeyWakeUpWakesAndTheTimerKeyTheTvDoesNotKnowIsDropped() {
        val host = sonyHost()
        buttonOn(host, host.getString(R.string.action_timer))!!.performClick()
        buttonOn(host, host.getString(R.string.repeat_after_get_order))!!.performClick()
        buttonOn(host, host.getString(R.string.action_power))!!.performClick()
        assertTrue(logged(tv, "IRCC general_power"))
        // The log must hold only the power key, so the timer steps sent nothing that the TV
        // logged.
        assertEquals(listOf("IRCC general_power"), tv.log())
        buttonOn(host, host.getString(R.string.wake_up))!!.performClick()
        // Wake up reaches the TV as a WOL line carrying its MAC.
        assertTrue(logged(tv, "WOL " + TvStandIn.MAC))
    }

    @Test
    fun theBarsMicAsksForTheMicrophoneAndARefusalShowsItsToast() {
        val host = sonyHost()
        tap(host.topBar()!!.binding.micBtn)
        // lastRequestedPermission holds the code and permissions of the request that the mic tap
        // made.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // -1 is PackageManager.PERMISSION_DENIED, so the host gets a refusal and must toast
        // microphone_refused.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals(host.getString(R.string.microphone_refused), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onAnAndroidTvTheMicsPacketsReachTheSessionsVoiceChannel() = androidTvHost { host, connection ->
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(host.topBar()!!.binding.micBtn)
        // With RECORD_AUDIO granted, at least three packets must reach the session's voice
        // channel, and the first must be 640 bytes long.
        assertTrue(until { connection.voiceChannel()!!.packets().size >= 3 })
        assertEquals(640, connection.voiceChannel()!!.packets()[0].size)
    }

    @Test
    fun onAnAndroidTvTheSonyOnlyInputsShowThePairingGuide() = androidTvHost { host, _ ->
        buttonOn(host, host.getString(R.string.action_input))!!.performClick()
        // The guide reads the input_src label, a space, then the pairing title.
        val hint = host.getString(SonyRemoteController.labels["input_src"]!!) + " " + host.getString(R.string.sony_pairing_title)
        // viewsUnder walks the whole root layout, and some TextView must show exactly that text.
        assertTrue(until { viewsUnder(host.rootLayout()!!).any { it is TextView && it.text.toString() == hint } })
    }

    @Test
    fun theHostListsTheTvsTabsAndActionsAndShowsItIsConnectedOnTop() {
        val host = sonyHost()
        // The top bar lists the TV's six features in this order.
        assertEquals(listOf(Feature.REMOTE, Feature.TOUCH_PAD, Feature.MEDIA, Feature.APPS, Feature.CAST, Feature.MORE), host.topBar()!!.features)
        val actions = listOf(R.string.action_input, R.string.action_keyboard, R.string.action_settings, R.string.action_timer, R.string.action_power)
        // Only the last five buttons of the action row are checked, in this order.
        assertEquals(actions.map { host.getString(it) }, strip(host).takeLast(5))
        val indicator = host.getStatusIndicator()!!
        assertEquals(IndicatorState.CONNECTED, indicator.state)
        val frame = host.binding.contentContainer
        // The indicator must be the frame's last child, so it is drawn above the other content.
        assertEquals(frame.childCount - 1, frame.indexOfChild(indicator))
        // Turned, the host shows one home whose bar names what shows; its menu and strip work as before.
        val turned = turn(connectedHostController)
        // Exactly one HomeFragment must exist after the turn.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is HomeFragment })
        val title = turned.topBar()!!.binding.featuresText
        assertTrue(child(turned) is RemoteControlFragment)
        assertEquals(turned.getString(Feature.REMOTE.labelRes), title.text.toString())
        pickFeature(turned, Feature.TOUCH_PAD)
        assertTrue(child(turned) is TouchPadFragment)
        assertEquals(turned.getString(Feature.TOUCH_PAD.labelRes), title.text.toString())
        // After the turn, the action strip still reaches the TV, and the indicator still reads
        // CONNECTED.
        buttonOn(turned, turned.getString(R.string.action_power))!!.performClick()
        assertTrue(logged(tv, "IRCC general_power"))
        assertEquals(IndicatorState.CONNECTED, turned.getStatusIndicator()!!.state)
    }

    @Test
    fun castOpensTheCastScreenAndMoreKeepsTheTitle() {
        val host = sonyHost()
        val title = host.topBar()!!.binding.featuresText
        pickFeature(host, Feature.MEDIA)
        pickFeature(host, Feature.CAST)
        // nextStarted is the intent the host started, and picking CAST must start PlayerActivity.
        val cast = nextStarted(host)!!
        assertEquals(PlayerActivity::class.java.name, cast.component!!.className)
        pickFeature(host, Feature.MORE)
        // MORE starts nothing, and the title keeps naming MEDIA.
        assertNull(nextStarted(host))
        assertEquals(host.getString(Feature.MEDIA.labelRes), title.text.toString())
        // Nothing is handed in: the cast screen asks the picker for a photo or video and shows the pick; a cancelled pick closes it.
        Robolectric.setupContentProvider(PickedPhotos::class.java, "picked")
        // Two passes: a picked photo, then null for a cancelled pick.
        for (picked in listOf(Uri.parse("content://picked/sunset.jpg"), null)) {
            // The cast intent carries no file, so the player asks the picker first.
            val player = Robolectric.buildActivity(PlayerActivity::class.java, cast).setup().get()
            val pick = shadowOf(player).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
            assertEquals(listOf("image/*", "video/*"), pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
            // A null pick is answered with RESULT_CANCELED and must finish the player; a Uri comes
            // back with RESULT_OK, and the title must then read sunset.jpg.
            shadowOf(player).receiveResult(pick, if (picked == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().setData(picked))
            // settle lets the result be handled before the checks.
            settle()
            if (picked == null) assertTrue(player.isFinishing)
            else assertEquals("sunset.jpg", (player.supportFragmentManager.fragments.single() as PlayerFragment).binding!!.titleTv.text.toString())
        }
    }
}

/** The picker's documents: photos. */
class PickedPhotos : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every Uri reports image/jpeg, whatever its path.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Queries return null and writes change nothing, so getType is the only information this
     * provider gives.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
