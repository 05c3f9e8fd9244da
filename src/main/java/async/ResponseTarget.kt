package async

/**
 * Receives the result of a request (a JsonResult or StringResult) from ResponseCallback.
 */
fun interface ResponseTarget {
    fun deliver(result: Any)
}
