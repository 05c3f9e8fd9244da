package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Dims the view while pressed and runs action when the press is released on it. */
class OnTouchHandler(private val action: (View) -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
            MotionEvent.ACTION_UP -> {
                v.alpha = 1f
                if (event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height) action(v)
            }
            MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return true
    }
}
