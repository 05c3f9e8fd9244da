package voice

import java.util.concurrent.LinkedBlockingQueue

/**
 * Records from the microphone: the microphone's frames wait in packets until the recorder thread
 * passes them on, while isRunning.
 */
class VoiceRecorder(val microphone: Microphone) {
    var listener: Any? = null
    @Volatile
    var isRunning = false
    var thread: Thread? = null
    val packets = LinkedBlockingQueue<ByteArray>()

    fun stop() {
        isRunning = false
        microphone.stop()
        thread?.interrupt()
    }
}
