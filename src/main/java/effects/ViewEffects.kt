package effects

import android.view.View

/**
 * Entry animations of the screens.
 */
object ViewEffects {
    /** Lets [view] rise a little while it fades in; [endAction] runs at the end. */
    @JvmStatic
    fun animateIn(view: View, endAction: Runnable?) {
        view.alpha = 0f
        view.translationY = view.resources.displayMetrics.density * 24
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).translationY(0f).setDuration(300L)
            .withEndAction { endAction?.run() }.start()
    }
}
