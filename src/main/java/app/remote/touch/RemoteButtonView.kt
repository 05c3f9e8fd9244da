package app.remote.touch

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.control.KeyCode
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A remote button that sends [key] each time it is released; releases in quick succession are
 * counted as one run of repeats.
 */
class RemoteButtonView(context: Context, private val key: KeyCode, private val scope: CoroutineScope) :
    AppCompatImageView(context) {
    var lastReleaseTime = 0L
    var recentRelease = false

    /** How many quick repeats the current run has had. */
    var repeats = 0
        private set

    init {
        setOnTouchListener(SwitchTouchListener(this, 0))
        isClickable = true
    }

    fun onRelease() {
        repeats = if (recentRelease) repeats + 1 else 0
        scope.launch(Dispatchers.Main) { App.keyController?.sendKey(key) }
    }
}
