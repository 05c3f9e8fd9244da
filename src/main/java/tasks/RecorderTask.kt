package tasks

import voice.VoiceRecorder

/**
 * The recorder thread: while the recorder runs, hands each packet to the sender (dropped when
 * there is no sender).
 */
class RecorderTask(
    private val kind: Int,
    private val recorder: VoiceRecorder,
    private val sender: ((ByteArray) -> Unit)?
) : Runnable {

    override fun run() {
        try {
            while (recorder.isRunning) {
                val packet = recorder.packets.take()
                sender?.invoke(packet)
            }
        } catch (e: InterruptedException) {
            // stopped
        }
    }
}
