/*
 * Dispatches an id to an app, input or key send chosen by kind, casting the untyped receiver to
 * what that send needs.
 */
package app.cast.handlers

import android.content.Context
import app.remote.sony.RemoteViewModel
import app.remote.sony.TvConnector

internal class SendByIdAdapter(
    private val receiver: Any,
    private val kind: Int,
) {
    // Kinds 0, 1, 4 and 5 send an app, 2, 3, 6 and 7 an input, all others a key.
    suspend fun sendById(
        context: Context,
        id: String,
        callback: (Any?) -> Unit,
    ): Any? = when (kind) {
        // A receiver not matching its kind's type throws ClassCastException.
        0, 1, 4, 5 -> (receiver as TvConnector).sendCommand(context, id, callback)
        2, 3, 6, 7 -> (receiver as TvConnector).switchInput(context, id, callback)
        else -> (receiver as RemoteViewModel).sendKey(context, id, callback)
    }
}
