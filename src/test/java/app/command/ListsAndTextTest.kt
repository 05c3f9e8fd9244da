/*
 * Calls text entry, the app and input lists, the connector's property and input calls and the
 * voice loader directly, then checks what TvStandIn logs. Work that suspends runs through io, a
 * GlobalScope launch on Dispatchers.IO. List dialogs appear on the main looper and are caught with
 * ShadowDialog. Each test that uses the TV starts from CommandsTv.connect, which clears its log.
 */
package app.command

import android.app.AlertDialog
import app.cast.handlers.SendByIdAdapter
import app.cast.handlers.VoiceCommandLoader
import app.cast.handlers.initAdapters
import app.command.CommandsTv.logged
import app.command.CommandsTv.until
import app.connection.RemoteApi
import app.remote.sony.ReleaseSessionJob
import app.remote.sony.TvConnector
import app.remote.sony.typeText
import com.bravovik.remoteforsony.App
import commands.KeyCommand
import commands.LaunchCommand
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ui.provider.AdapterHolder
import java.lang.reflect.Proxy

/** Text, apps, inputs, the connector's properties and the voice keys and lists, through their public calls. */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ListsAndTextTest {

    /**
     * Returns the Job, so a test can wait for job.isCompleted.
     */
    private fun io(block: suspend () -> Unit) = GlobalScope.launch(Dispatchers.IO) { block() }

    @Test
    fun enteredTextReachesTheTvAndEmptyTextEndsTheSession() {
        val (tv, viewModel) = CommandsTv.connect()
        io { ReleaseSessionJob("movie night", viewModel).run() }
        assertTrue(logged(tv, "REST appControl setTextForm [\"movie night\"]"))
        // Empty text ends the session, seen as the connector's active flag turning false.
        io { ReleaseSessionJob("", viewModel).run() }
        assertTrue(until { !viewModel.connector.active })
    }

    @Test
    fun withNoKnownTvTheTextErrorIsNoHost() {
        val (tv, viewModel) = CommandsTv.connect()
        // Without the stored address, typeText has no host, so it returns the 'No host' error
        // instead of sending.
        App.prefs.edit().remove("last_connection_attempt_device_ip").commit()
        val error = runBlocking { viewModel.connector.connection!!.typeText("hello") }
        assertEquals("No host", (error as Exception).message)
        assertFalse(tv.log().any { "setTextForm" in it })
    }

    @Test
    fun appListIsFetchedAndThePickedAppLaunched() {
        val (tv, viewModel) = CommandsTv.connect()
        io { viewModel.initAdapters() }
        assertTrue(until { ShadowDialog.getLatestDialog() is AlertDialog })
        assertTrue(tv.log().any { "REST appControl getApplicationList" in it })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The TV's app list has three entries, and position 2 is the music app.
        assertEquals(3, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 2, 2)
        assertTrue(logged(tv, "REST appControl setActiveApp [{\"uri\":\"com.sony.dtv.music\"}]"))
    }

    @Test
    fun inputIsSwitchedOnlyOnASonyConnection() {
        val (tv, viewModel) = CommandsTv.connect()
        io { SendByIdAdapter(viewModel.connector, 2).sendById(viewModel.context!!, "extInput:hdmi?port=2") {} }
        assertTrue(logged(tv, "REST avContent setPlayContent [{\"uri\":\"extInput:hdmi?port=2\"}]"))
        tv.clearLog()
        // any connection way other than the Sony controller
        viewModel.connector.connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteApi::class.java)) { _, _, _ ->
            throw AssertionError("nothing may be sent")
        } as RemoteApi
        // Starting from "none" tells a callback given null apart from no callback at all.
        var result: Any? = "none"
        runBlocking { viewModel.connector.switchInput(viewModel.context!!, "extInput:hdmi?port=1") { result = it } }
        assertNull(result)
        assertEquals(emptyList<String>(), tv.log())
    }

    @Test
    fun propertyWithoutAConnectionIsNoProps() {
        var result: Any? = null
        // A new TvConnector has no connection, so getProperty reports 'No props' through its
        // callback.
        runBlocking { TvConnector().getProperty(App.instance, "general_home") { result = it } }
        assertEquals("No props", (result as Exception).message)
    }

    @Test
    fun aVoiceKeyIsPressedNTimes350MsApart() {
        val (tv, viewModel) = CommandsTv.connect()
        val loader = VoiceCommandLoader(AdapterHolder { viewModel })
        val start = System.currentTimeMillis()
        var error: Exception? = null
        val job = io { loader.sendKeyCommand(viewModel.context!!, KeyCommand("DOWN", 3)) { error = it } }
        assertTrue(until { job.isCompleted })
        // One 350 ms wait per press gives at least 3 × 350 = 1050 ms from before the launch, with
        // exactly three IRCC lines.
        assertTrue(System.currentTimeMillis() - start >= 3 * 350)
        assertEquals(3, tv.log().count { "IRCC" in it })
        assertNull(error)
    }

    @Test
    fun voiceListsInputsAndLaunchesByName() {
        val (tv, viewModel) = CommandsTv.connect()
        val loader = VoiceCommandLoader(AdapterHolder { viewModel })
        // The list name 'inputs' opens a dialog of the TV's two inputs.
        io { loader.sendLaunchCommand(LaunchCommand(null, "inputs")) {} }
        assertTrue(until { ShadowDialog.getLatestDialog() is AlertDialog })
        assertEquals(2, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
        // The name 'hdmi 1' switches to the input with port 1.
        io { loader.sendLaunchCommand(LaunchCommand(null, "hdmi 1")) {} }
        assertTrue(logged(tv, "setPlayContent [{\"uri\":\"extInput:hdmi?port=1\"}]"))
        var error: Exception? = null
        // An app the TV does not have yields an error, and no setActiveApp is sent.
        io { loader.sendLaunchCommand(LaunchCommand("Solitaire", null)) { error = it } }
        assertTrue(until { error != null })
        assertFalse(tv.log().any { "setActiveApp" in it })
    }
}
