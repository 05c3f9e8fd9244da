package app.command

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import app.command.CommandsTv.logged
import app.command.CommandsTv.until
import app.connection.RemoteApi
import com.bravovik.remoteforsony.R
import connection.VoiceChannel
import connection.VoiceConnectionProvider
import main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/** E2-E4, E8, E9, F4 from the commands screen. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private fun open(page: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.findViewById<View>(page)!!.performClick()
    }

    private fun touch(view: View, vararg points: Triple<Long, Int, Float>) {
        val start = SystemClock.uptimeMillis()
        points.forEach { (at, action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, 100f, y, 0)) }
    }

    @Test
    fun keyboardScreenTypesTextOnTheTv() {
        val (tv, _) = CommandsTv.connect()
        val field = open(R.id.keyboardTab).findViewById<EditText>(R.id.inputET)!!
        until(500) { false }
        field.setText("movie night")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertTrue(logged(tv, "REST appControl setTextForm [\"movie night\"]"))
    }

    @Test
    fun textInputKeyButtonSendsItsKeyOnlyWithText() {
        val (tv, _) = CommandsTv.connect()
        val activity = open(R.id.textTab)
        activity.findViewById<View>(R.id.enterButton)!!.performClick()
        until(300) { false }
        assertFalse(tv.log().any { "IRCC" in it })
        activity.findViewById<EditText>(R.id.inputText)!!.setText("abc")
        assertTrue(logged(tv, "REST appControl setTextForm [\"abc\"]"))
        activity.findViewById<View>(R.id.enterButton)!!.performClick()
        assertTrue(logged(tv, "IRCC"))
    }

    @Test
    fun appsPageLaunchesTheChosenApp() {
        val (tv, _) = CommandsTv.connect()
        val activity = open(R.id.appsTab)
        val list = { ((activity.findViewById<ViewGroup>(R.id.pageContainer)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup) }
        val netflix = { (0 until list().childCount).map { list().getChildAt(it) as Button }.firstOrNull { it.text == "Netflix" } }
        assertTrue(until { netflix() != null })
        netflix()!!.performClick()
        assertTrue(logged(tv, "REST appControl setActiveApp [{\"uri\":\"com.sony.dtv.com.netflix.ninja\"}]"))
    }

    @Test
    fun touchPadSwipeScrollAndTapReachTheTv() {
        val (tv, _) = CommandsTv.connect()
        val pad = open(R.id.touchPadTab).findViewById<View>(R.id.touchPad)!!
        // a fast swipe moves once
        touch(pad, Triple(0L, MotionEvent.ACTION_DOWN, 100f), Triple(20L, MotionEvent.ACTION_MOVE, 200f),
            Triple(40L, MotionEvent.ACTION_MOVE, 300f), Triple(50L, MotionEvent.ACTION_UP, 320f))
        assertTrue(logged(tv, "IRCC", 1))
        // a slow drag of 200 px that comes to rest scrolls 3 steps
        touch(pad, Triple(0L, MotionEvent.ACTION_DOWN, 100f), Triple(500L, MotionEvent.ACTION_MOVE, 300f),
            Triple(1500L, MotionEvent.ACTION_MOVE, 300f), Triple(1510L, MotionEvent.ACTION_UP, 300f))
        assertTrue(logged(tv, "IRCC", 4))
        touch(pad, Triple(0L, MotionEvent.ACTION_DOWN, 100f), Triple(50L, MotionEvent.ACTION_UP, 100f))
        assertTrue(logged(tv, "IRCC", 5))
    }

    @Test
    fun voiceButtonAsksForTheMicrophoneAndRefusalRecordsNothing() {
        CommandsTv.connect()
        val activity = open(R.id.voiceButton)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals(activity.getString(R.string.microphone_refused), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withTheMicrophoneTheVoicePacketsGoToTheChannel() {
        val (_, viewModel) = CommandsTv.connect()
        val channel = VoiceChannel()
        // an Android TV session: a connection way with a voice channel
        viewModel.connector.connection = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(RemoteApi::class.java, VoiceConnectionProvider::class.java)) { _, method, _ ->
            if (method.name == "voiceChannel") channel else null
        } as RemoteApi
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open(R.id.voiceButton)
        assertTrue(until { channel.packets().size >= 3 })
        assertEquals(640, channel.packets()[0].size)
    }
}
