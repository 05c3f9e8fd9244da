package app.remote.sony

import app.connection.RemoteApi

/**
 * Types text into the TV's text field; returns the error the connection reported, or null.
 */
suspend fun RemoteApi.typeText(text: String): Any? {
    var error: Any? = null
    sendText(text, text) { error = it }
    return error
}
