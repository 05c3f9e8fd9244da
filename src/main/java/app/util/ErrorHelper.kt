package app.util

/**
 * Hands a callback the failure of a step that could not start, as an Exception with [message].
 */
object ErrorHelper {
    @JvmStatic
    fun report(message: String, callback: (Any?) -> Unit) {
        callback(Exception(message))
    }
}
