package voice

import widgets.VoiceButton

/**
 * Turns each microphone frame into a voice packet (the header, then the audio) for the recorder,
 * and shows the button as recording.
 */
class VoicePacketCallback(private val header: ByteArray, private val recorder: VoiceRecorder, private val button: VoiceButton) {

    fun onAudio(audio: ByteArray) {
        if (!recorder.isRunning) return
        button.post { button.isActivated = true }
        recorder.packets.add(header + audio)
    }
}
