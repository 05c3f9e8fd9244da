package helpers

import android.view.View

/**
 * View fades, with 250 ms as the default duration. [fadeOut] and [animateVisibility] take a mask of
 * the arguments left at their defaults: bit 1 the visibility after the fade (INVISIBLE), bit 2 the
 * end action (none), bit 4 the duration. [fadeIn]'s mask: bit 1 the delay (none), bit 2 the end
 * action (none).
 */
object FadeAnimations {
    private const val DURATION = 250L

    @JvmStatic
    fun fadeIn(view: View, delay: Long, endAction: Runnable?, mask: Int) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(if (mask and 1 != 0) 0L else delay).setDuration(DURATION)
            .withEndAction { if (mask and 2 == 0) endAction?.run() }
    }

    @JvmStatic
    fun fadeOut(visibility: Int, mask: Int, duration: Long, view: View, endAction: Runnable?) {
        animateVisibility(visibility, mask, duration, view, endAction?.let { { it.run() } })
    }

    @JvmStatic
    fun fadeOutThen(visibility: Int, duration: Long, view: View, endAction: Runnable) {
        fadeOut(visibility, 0, duration, view, endAction)
    }

    /** Fades [view] out, then gives it [visibility] and runs [endAction]. */
    @JvmStatic
    fun animateVisibility(visibility: Int, mask: Int, duration: Long, view: View, endAction: (() -> Unit)?) {
        view.animate().alpha(0f).setStartDelay(0L).setDuration(if (mask and 4 != 0) DURATION else duration)
            .withEndAction {
                view.visibility = if (mask and 1 != 0) View.INVISIBLE else visibility
                if (mask and 2 == 0) endAction?.invoke()
            }
    }
}
