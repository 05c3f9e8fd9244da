package voicecontrol

import android.app.Activity
import android.widget.Toast
import app.cast.handlers.CastActionHandler
import connection.VoiceConnectionProvider
import voice.Microphone
import voice.VoiceRecorder
import widgets.VoiceButton

/**
 * Voice input of a host screen: opens the connection's voice channel and, once it is ready,
 * records into it (CastActionHandler kind 8); errors stop the recording and are shown.
 */
class VoiceController(var host: Activity?, private val provider: VoiceConnectionProvider) {
    var recorder: VoiceRecorder? = null

    fun startListening(button: VoiceButton) {
        val recorder = VoiceRecorder(Microphone())
        recorder.listener = this
        this.recorder = recorder
        val channel = provider.voiceChannel()
        if (channel == null) {
            onError(Exception("No voice channel"))
            return
        }
        channel.open(CastActionHandler(recorder, provider, button, 8))
    }

    fun onError(e: Exception) {
        recorder?.stop()
        host?.let { activity -> activity.runOnUiThread { Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show() } }
    }
}
