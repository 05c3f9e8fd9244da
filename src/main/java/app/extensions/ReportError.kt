package app.extensions

/**
 * Hands the callback an exception with the message.
 */
fun reportError(message: String, callback: (Any?) -> Unit) {
    callback(Exception(message))
}
