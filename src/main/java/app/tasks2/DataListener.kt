package app.tasks2

/**
 * Hears what a [receiver.DataReceiver] reads.
 */
interface DataListener {
    fun onDataReceived(bytes: ByteArray)

    fun onError(e: Exception)
}
