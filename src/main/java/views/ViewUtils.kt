package views

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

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

    /** Closes the soft keyboard that [activity]'s focused view opened, if any. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
