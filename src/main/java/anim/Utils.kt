@file:JvmName("Utils")

package anim

import android.view.View

/** Fades this view in over [duration] ms. */
fun View.animateVisibility(duration: Long = 300L) {
    animateVisibility(this, null, duration)
}

/** Fades [view] in over [duration] ms; [endAction] runs when it is fully shown. */
@JvmOverloads
fun animateVisibility(view: View, endAction: Runnable?, duration: Long = 300L) {
    view.animate().cancel()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(duration).withEndAction { endAction?.run() }.start()
}
