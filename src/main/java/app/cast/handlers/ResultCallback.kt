/*
 * Wraps a completion callback. When the preceding request ends with no exception, it asks the
 * client to play the stored URL; an exception goes straight to the wrapped callback. Both kind
 * branches currently do the same thing.
 */
package app.cast.handlers

class ResultCallback(
    val callback: (Exception?) -> Unit,
    val manager: DeviceManager,
    val url: String,
    val kind: Int
) : (Exception?) -> Unit {

    fun handleResult(e: Exception?) {
        when (kind) {
            0 -> {
                // Photo
                if (e != null) {
                    callback(e)
                } else {
                    manager.client.play(url, callback)
                }
            }
            else -> {
                // Video (kind == 1)
                if (e != null) {
                    callback(e)
                } else {
                    manager.client.play(url, callback)
                }
            }
        }
    }

    override fun invoke(error: Exception?) {
        handleResult(error)
    }

}
