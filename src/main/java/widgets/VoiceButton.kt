package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.cast.handlers.CastActionHandler
import voicecontrol.VoiceController

/**
 * The microphone button: a press checks the microphone permission, then listens or asks for it
 * (CastActionHandler kind 7).
 */
class VoiceButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var controller: VoiceController? = null

    init {
        setOnClickListener { CastActionHandler(this, controller, this, 7).invoke(null as Any?) }
    }
}
