package player

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.control.KeyCode
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.launch

/**
 * Presses one half of a volume control: it shrinks while held and sends [key] on release.
 */
internal fun pressVolumeHalf(scope: LifecycleCoroutineScope, event: MotionEvent, half: View, key: KeyCode) {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> half.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).start()
        MotionEvent.ACTION_UP -> {
            half.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
            scope.launch { App.keyController?.sendKey(key) }
        }
    }
}
