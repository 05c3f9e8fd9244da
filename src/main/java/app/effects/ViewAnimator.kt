package app.effects

import android.view.View

/** The press animation of the remote buttons: shrink while held, back to full size on release. */
object ViewAnimator {

    @JvmStatic
    fun scaleDown(view: View, scale: Float, endAction: Runnable?, mask: Int) {
        // 0 is the call sites' default: the pressed size.
        val to = if (scale == 0f) 0.85f else scale
        view.animate().scaleX(to).scaleY(to).setDuration(100L).withEndAction { endAction?.run() }.start()
    }

    @JvmStatic
    fun scaleUp(view: View) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
    }
}
