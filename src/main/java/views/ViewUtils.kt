package views

import android.view.View

/**
 * Icon animations shared by the screens.
 */
object ViewUtils {
    /**
     * A click pulse on [view]: it shrinks, runs [onShrunk], grows back, then runs [onDone].
     * [mask] is the defaults mask of the call form and changes nothing here.
     */
    @JvmStatic
    fun animateIcon(view: View, onShrunk: Runnable?, onDone: Runnable?, mask: Int) {
        view.animate().cancel()
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(120L).withEndAction {
            onShrunk?.run()
            view.animate().scaleX(1f).scaleY(1f).setDuration(120L).withEndAction { onDone?.run() }.start()
        }.start()
    }
}
