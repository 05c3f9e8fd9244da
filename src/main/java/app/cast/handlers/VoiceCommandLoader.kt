/*
 * Runs parsed voice commands on the connected remote: key commands press a matching key a given
 * number of times, and launch commands open an app or an input, either by listing all of them or
 * by searching for one by name. Both methods return without doing anything, and without calling
 * the callback, when no AdapterHolder was given. Results and errors are reported through the
 * callback passed in.
 */
package app.cast.handlers

import android.content.Context
import com.bravovik.remoteforsony.R
import commands.KeyCommand
import commands.LaunchCommand
import executors.CommandExecutor
import app.control.KeyCode
import app.remote.sony.RemoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import results.ContentListCallback
import results.ContentSearchTask
import ui.provider.AdapterHolder
import java.util.Locale

class VoiceCommandLoader(@JvmField val connection: AdapterHolder?) : CommandExecutor {

    override suspend fun sendKeyCommand(context: Context, command: KeyCommand, callback: (Exception?) -> Unit) {
        val holder = connection ?: return
        val adapter = holder.adapter as RemoteViewModel
        val repeatCount = command.repeatCount
        var sent = false
        // Send the matching key as many times as requested, pausing after each press
        for (i in 0 until repeatCount) {
            val key = command.key
            // A KeyCode matches when the part of its name after the first underscore equals the
            // key; a name with no underscore is compared whole, since indexOf then gives -1.
            // Example: a constant named KEY_HOME matches key "HOME".
            val remoteKey = KeyCode.values().firstOrNull {
                it.name.substring(it.name.indexOf('_') + 1) == key
            }
            if (remoteKey != null) {
                adapter.sendKey(context, remoteKey.name, callback)
                // Each press is followed by a 350 ms pause, so a repeatCount of 3 takes at least
                // 1050 ms.
                delay(350L)
                sent = true
            }
        }
        // The not-found error is sent only if no press happened, which also covers a repeatCount
        // of zero or below.
        if (!sent) {
            callback(Exception(context.getString(R.string.voice_key_not_found)))
        }
    }

    override suspend fun sendLaunchCommand(command: LaunchCommand, callback: (Exception?) -> Unit) {
        val holder = connection
        if (holder != null) {
            val adapter = holder.adapter as RemoteViewModel
            val app = command.app
            val source = adapter.connector
            // An app name takes precedence; input is only checked when app is null.
            if (app != null) {
                // The word "apps" in any letter case lists every app; any other name is searched
                // for on the IO dispatcher.
                if (app.lowercase(Locale.ROOT) == "apps") {
                    val loader = AppFetchAdapter(source, 0)
                    val filter = SendByIdAdapter(source, 0)
                    val context = adapter.context
                    // Without a context the listing is skipped and the callback is never called.
                    if (context != null) {
                        loader.invoke(context, ContentListCallback(callback, context, adapter, true, filter, 0))
                    }
                } else {
                    val loader = AppFetchAdapter(source, 1)
                    val filter = SendByIdAdapter(source, 1)
                    withContext(Dispatchers.IO, ContentSearchTask(adapter, app, null, callback, loader, filter))
                }
                return
            }
            val input = command.input
            if (input != null) {
                // "inputs" in any letter case lists every input; any other value is searched for
                // like an app name.
                if (input.lowercase(Locale.ROOT) == "inputs") {
                    val loader = AppFetchAdapter(source, 2)
                    val filter = SendByIdAdapter(source, 2)
                    val context = adapter.context
                    if (context != null) {
                        loader.invoke(context, ContentListCallback(callback, context, adapter, false, filter, 0))
                    }
                } else {
                    val loader = AppFetchAdapter(source, 3)
                    val filter = SendByIdAdapter(source, 3)
                    withContext(Dispatchers.IO, ContentSearchTask(adapter, input, null, callback, loader, filter))
                }
                return
            }
            // When neither app nor input is given, the callback gets null.
            callback(null)
        }
    }
}
