package app.cast.handlers

import android.content.Context
import app.control.KeyCode
import app.remote.sony.RemoteViewModel

/**
 * Sends the key with the KeyCode name to the TV through the view model's connector.
 */
suspend fun RemoteViewModel.sendKey(context: Context, name: String, callback: (Exception?) -> Unit) =
    connector.getProperty(context, KeyCode.valueOf(name).code()) { callback(it as? Exception) }
