package app.touch

import android.view.MotionEvent
import android.view.View
import app.effects.ViewAnimator

/**
 * A touch listener with a press effect: the view shrinks while pressed and comes back on release.
 * [onTouch] sees every event; [onClick] runs when a press is released over the view. The mask is
 * the call sites' default mask.
 */
class GestureTouchListener(
    val onClick: ((View) -> Unit)?,
    val onTouch: View.OnTouchListener?,
    val mask: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> ViewAnimator.scaleDown(v, 0f, null, 6)
            MotionEvent.ACTION_UP -> {
                ViewAnimator.scaleUp(v)
                if (event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height) {
                    onClick?.invoke(v)
                }
            }
            MotionEvent.ACTION_CANCEL -> ViewAnimator.scaleUp(v)
        }
        onTouch?.onTouch(v, event)
        return true
    }
}
