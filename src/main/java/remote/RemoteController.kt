/*
 * Turns each command object from a remote screen into calls on the view model's TV connection.
 * send only launches a coroutine on the IO dispatcher, and deliver then picks the call by the
 * command's type. Key-like commands become one or more getProperty calls with a key name; text
 * goes through typeText; app and input picks go through sendCommand or switchInput; cast links go
 * to the cast devices' client. Voice commands go through a new VoiceCommandLoader, and errors from
 * voice and cast calls show as short toasts on the main thread.
 */
package remote

import app.cast.handlers.DeviceManager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.cast.handlers.VoiceCommandLoader
import app.command.AppFromAppFragment
import app.command.AppFromKey
import app.command.CastPlaybackButton
import app.command.CastImageLink
import app.command.CastVideoLink
import app.cast.handlers.SoapRequestHandler
import app.cast.transport.Transport
import app.command.HexKeyCommand
import app.command.IndexCommand
import app.command.InputFromKey
import app.command.NoOpCommand
import app.command.TextCommand
import app.command.TouchPadSurfaceNavigate
import app.command.TouchPadSurfaceScrolled
import app.command.TouchPadSurfaceTap
import app.command.VoiceCommandAppSearch
import app.command.VoiceCommandButtonNavigation
import app.command.VoiceCommandChangeVolume
import app.command.VoiceCommandDefaultFallback
import app.command.VoiceCommandMediaPlaybackButton
import app.command.VoiceCommandOpenApp
import app.command.VoiceCommandSendPower
import app.command.VoiceCommandText
import app.remote.sony.RemoteViewModel
import app.remote.sony.typeText
import commands.KeyCommand
import commands.LaunchCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.provider.AdapterHolder

/**
 * The live link of a remote screen to the TV: each command it is sent goes out over the view
 * model's connection; voice commands run through a VoiceCommandLoader, whose errors are shown.
 */
open class RemoteController(private val viewModel: RemoteViewModel) {

    /** Brings the screen up to date with the connection; the command link alone has nothing to bring up. */
    open fun refresh() {}

    /** The cast devices (DLNA renderers) of the view model's TV. */
    val castDevices = DeviceManager(AdapterHolder { viewModel })

    /**
     * Returns at once. When the view model has no scope, the message is silently dropped.
     */
    fun send(message: Any) {
        viewModel.scope?.launch(Dispatchers.IO) { deliver(message) }
    }

    private suspend fun deliver(message: Any) {
        // Without a context nothing is sent.
        val context = viewModel.context ?: return
        val connector = viewModel.connector
        // A new loader is built for each message.
        val voice = VoiceCommandLoader(AdapterHolder { viewModel })
        // A null result means success and shows nothing.
        val report = { e: Exception? -> if (e != null) show(context, e) }
        // Sends the key times times and ignores each result; when times is 0, nothing is sent.
        suspend fun keys(key: String, times: Int) = repeat(times) { connector.getProperty(context, key) {} }
        // There is no else branch, so an unknown type sends nothing. For example, an IndexCommand
        // with index 42 sends channel_4 and then channel_2, and a TouchPadSurfaceTap with idxCount
        // 3 sends navigation_select three times.
        when (message) {
            is TextCommand -> connector.connection?.typeText(message.text)
            is AppFromKey -> connector.sendCommand(context, message.hexKeyName) {}
            is InputFromKey -> connector.switchInput(context, message.hexKeyName) {}
            // key, long key, short key and raw key
            is HexKeyCommand -> keys(message.hexKey, 1)
            is CastPlaybackButton -> keys(message.button.code(), 1)
            // Stop, then the photo's or video's link and play, on the renderer that discovery found.
            is CastImageLink -> Transport.url?.let {
                // Runs only when Transport.url is known. The handler is given the asset, link,
                // cast devices and url it needs for the steps after the stop, and it reports
                // errors through cast().
                castDevices.client.stop(it, SoapRequestHandler(cast(context), message.asset, castDevices, it, message.link, 0))
            }
            is CastVideoLink -> castDevices.setTransportUri(message.asset, message.link, cast(context))
            is AppFromAppFragment -> connector.sendCommand(context, message.appProps.uri) {}
            is NoOpCommand -> keys("navigation_select", 1)
            is IndexCommand -> message.index.toString().forEach { keys("channel_$it", 1) }
            is TouchPadSurfaceTap -> keys("navigation_select", message.idxCount)
            is TouchPadSurfaceNavigate -> keys(message.touchDirection.key, 1)
            is TouchPadSurfaceScrolled -> keys(message.direction.key, message.idxCount)
            is VoiceCommandButtonNavigation ->
                voice.sendKeyCommand(context, KeyCommand(message.intent.button, message.intent.count), report)
            is VoiceCommandChangeVolume -> voice.sendKeyCommand(
                context, KeyCommand(if (message.intent.up) "VOLUP" else "VOLDOWN", message.intent.steps), report
            )
            is VoiceCommandMediaPlaybackButton ->
                voice.sendKeyCommand(context, KeyCommand(message.intent.button, 1), report)
            is VoiceCommandSendPower -> voice.sendKeyCommand(context, KeyCommand("POWER", 1), report)
            is VoiceCommandOpenApp ->
                voice.sendLaunchCommand(LaunchCommand(message.intent.app, message.intent.input), report)
            is VoiceCommandAppSearch -> voice.sendLaunchCommand(LaunchCommand(message.intent.query, null), report)
            is VoiceCommandText -> connector.connection?.typeText(message.intent.text)
            is VoiceCommandDefaultFallback -> connector.connection?.typeText(message.intent.text)
        }
    }

    /**
     * Only Exception results are shown; any other result is ignored.
     */
    private fun cast(context: Context): (Any?) -> Unit = { if (it is Exception) show(context, it) }

    /**
     * deliver runs on the IO dispatcher, so the toast is posted to the main looper, the thread
     * toasts have to be shown from.
     */
    private fun show(context: Context, e: Exception) = Handler(Looper.getMainLooper()).post {
        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
    }
}
