package app.checks

import android.view.View

/**
 * Fade helpers of the remote screens. The two leading ints of fadeOut and the trailing int of
 * fadeIn are the default masks of their call sites; they change nothing here.
 */
object NullChecks {

    /** Shows [view] and fades it in over [durationMs], then runs [endAction]. */
    @JvmStatic
    fun fadeIn(view: View, durationMs: Long, endAction: Runnable?, mask: Int) {
        view.visibility = View.VISIBLE
        view.animate().cancel()
        view.animate().alpha(1f).setDuration(durationMs).withEndAction { endAction?.run() }.start()
    }

    /** Fades [view] out over [durationMs], then runs [endAction]. */
    @JvmStatic
    fun fadeOut(from: Int, mask: Int, durationMs: Long, view: View, endAction: (() -> Unit)?) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(durationMs).withEndAction { endAction?.invoke() }.start()
    }
}
