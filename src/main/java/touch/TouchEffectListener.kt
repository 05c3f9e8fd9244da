package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Dims the view it is given while pressed and runs [action] when the touch is released (a
 * cancelled touch runs nothing).
 */
class TouchEffectListener(val action: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
            MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            MotionEvent.ACTION_UP -> {
                v.alpha = 1f
                action()
            }
        }
        return true
    }
}
