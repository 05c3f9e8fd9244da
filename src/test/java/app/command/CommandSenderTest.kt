/*
 * Sends every kind of command through a KeyCommandSender from CommandsTv.sender and checks the
 * lines TvStandIn logs: IRCC keys, REST text and app calls, and a WOL line with the TV's MAC. Each
 * test starts from CommandsTv.connect, which clears the TV's log, so counts such as logged(tv,
 * "IRCC", 7) are totals since then. Sending runs on GlobalScope, so results are awaited with until
 * and logged rather than read at once.
 */
package app.command

import app.buttons.ButtonType
import app.command.CommandsTv.logged
import app.command.CommandsTv.until
import app.sony.remote.SonyRemoteController
import handlers.PowerHandler
import intents.AppSearchIntent
import intents.ButtonNavigationIntent
import intents.ChangeVolumeIntent
import intents.DefaultFallbackIntent
import intents.MediaPlaybackButtonIntent
import intents.OpenAppIntent
import intents.SendPowerIntent
import intents.TextIntent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import touch.TouchDirection
import tv.TvStandIn

/** Commands go from the sender through ControllerNotifyCoroutine and the controller to the TV. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CommandSenderTest {

    @Test
    fun eachCommandKindReachesTheTv() {
        val (tv, viewModel) = CommandsTv.connect()
        val sender = CommandsTv.sender(viewModel)
        var handedOver = 0
        val commands = listOf(
            KeyCommand("navigation_up"), LongKeyCommand("navigation_down"), ShortKeyCommand("navigation_left"),
            RawKeyCommand("navigation_right"), IndexCommand().apply { index = 12 }, NoOpCommand.instance,
            TextCommand().apply { text = "news" }
        )
        // Each command's callback bumps handedOver, so all seven commands, NoOpCommand included,
        // must be handed over before the log is checked.
        commands.forEach { sender.sendCommand(it, ButtonType.NORMAL_BUTTON) { handedOver++ } }
        assertTrue(until { handedOver == commands.size })
        // four keys, two digits and the select key
        assertTrue(logged(tv, "IRCC", 7))
        // The text goes over REST appControl rather than IRCC, so it is not among the seven.
        assertTrue(logged(tv, "REST appControl setTextForm [\"news\"]"))
    }

    @Test
    fun touchPadMovesAndScrollsAndPowerWakes() {
        val (tv, viewModel) = CommandsTv.connect()
        val sender = CommandsTv.sender(viewModel)
        // A null callback means no hand-over notice; only the tap uses ButtonType.TOUCH_PAD_TAP.
        sender.sendCommand(TouchPadSurfaceNavigate(TouchDirection.LEFT), ButtonType.NORMAL_BUTTON, null)
        sender.sendCommand(TouchPadSurfaceScrolled(3, TouchDirection.DOWN), ButtonType.NORMAL_BUTTON, null)
        sender.sendCommand(TouchPadSurfaceTap(2), ButtonType.TOUCH_PAD_TAP, null)
        sender.sendCommand(KeyCommand("general_power"), ButtonType.NORMAL_BUTTON, null)
        // Seven IRCC lines are expected: one move, three scroll steps, two taps and the power key.
        assertTrue(logged(tv, "IRCC", 7))
        // wakeUp is called directly on the IO dispatcher, not through the sender.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { PowerHandler(viewModel).wakeUp() }
        assertTrue(logged(tv, "WOL " + TvStandIn.MAC))
    }

    @Test
    fun eachVoiceIntentReachesTheTv() {
        val (tv, viewModel) = CommandsTv.connect()
        val sender = CommandsTv.sender(viewModel)
        listOf(
            VoiceCommandButtonNavigation(ButtonNavigationIntent("UP", 1)),
            VoiceCommandChangeVolume(ChangeVolumeIntent(true, 1)),
            VoiceCommandMediaPlaybackButton(MediaPlaybackButtonIntent("PLAY")),
            VoiceCommandSendPower(SendPowerIntent())
        ).forEach { sender.sendCommand(it, ButtonType.NORMAL_BUTTON, null) }
        // Navigation with count 1, volume, playback and power give four IRCC lines.
        assertTrue(logged(tv, "IRCC", 4))
        sender.sendCommand(VoiceCommandOpenApp(OpenAppIntent("YouTube", null)), ButtonType.NORMAL_BUTTON, null)
        assertTrue(logged(tv, "setActiveApp [{\"uri\":\"com.sony.dtv.com.google.android.youtube.tv\"}]"))
        sender.sendCommand(VoiceCommandAppSearch(AppSearchIntent("music")), ButtonType.NORMAL_BUTTON, null)
        // A search for music launches the music app by its URI.
        assertTrue(logged(tv, "setActiveApp [{\"uri\":\"com.sony.dtv.music\"}]"))
        sender.sendCommand(VoiceCommandText(TextIntent("hello")), ButtonType.NORMAL_BUTTON, null)
        assertTrue(logged(tv, "setTextForm [\"hello\"]"))
        // the controller takes no text while the last one is on its way
        assertTrue(until { (viewModel.connector.connection as SonyRemoteController).connected })
        sender.sendCommand(VoiceCommandDefaultFallback(DefaultFallbackIntent("what is on")), ButtonType.NORMAL_BUTTON, null)
        assertTrue(logged(tv, "setTextForm [\"what is on\"]"))
    }

    @Test
    fun anUnknownVoiceKeyShowsTheErrorAndSendsNothing() {
        val (tv, viewModel) = CommandsTv.connect()
        CommandsTv.sender(viewModel)
            .sendCommand(VoiceCommandButtonNavigation(ButtonNavigationIntent("WARP", 2)), ButtonType.NORMAL_BUTTON, null)
        // The toast shows asynchronously; the TV's log must stay empty, so an unknown key name
        // sends nothing.
        assertTrue(until { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("That key is not on the remote", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), tv.log())
    }

    @Test
    fun withoutAControllerNothingIsSent() {
        val (tv, _) = CommandsTv.connect()
        // This host returns no controller, yet the sender must still call back.
        val host = object : ActionHost {
            override fun getController(): remote.RemoteController? = null
            override fun getContext(): android.content.Context = com.bravovik.remoteforsony.App.instance
        }
        var handedOver = false
        KeyCommandSender(host, kotlinx.coroutines.GlobalScope).sendCommand(KeyCommand("navigation_up"), ButtonType.NORMAL_BUTTON) { handedOver = true }
        assertTrue(until { handedOver })
        // An always-false condition makes until a 300 ms wait that keeps running the main looper,
        // so any late send would show in the log.
        until(300) { false }
        assertEquals(emptyList<String>(), tv.log())
    }
}
