@file:JvmName("NullChecks")

package helpers

import android.view.View

/** Shows the view and fades it in from where its alpha stands (0 when it was hidden). */
fun View.fadeIn(duration: Long = 300L, endAction: Runnable? = null) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration).withEndAction { endAction?.run() }.start()
}

/** Fades the view out, then hides it (GONE). */
fun View.fadeOut(duration: Long = 300L, endAction: Runnable? = null) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        endAction?.run()
    }.start()
}
