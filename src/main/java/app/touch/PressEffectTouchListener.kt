package app.touch

import android.view.MotionEvent
import android.view.View

/**
 * Dims a view while it is pressed (to [pressedAlpha]) and runs [action] when it is released over
 * it. [mask] is the defaults mask of the call form.
 */
class PressEffectTouchListener(private val action: Runnable, private val pressedAlpha: Float, mask: Int) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = pressedAlpha.coerceAtLeast(0.4f)
            MotionEvent.ACTION_UP -> {
                v.alpha = 1f
                action.run()
            }
            MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return true
    }
}
