package app.sony.remote

/**
 * Turns a failure message into the exception handed to a callback, and logs it.
 */
object ErrorReporter {
    fun report(message: String): Exception {
        println("Sony remote: $message")
        return Exception(message)
    }
}
