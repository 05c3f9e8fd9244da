package app.common

import android.view.View
import com.google.firebase.storage.FirebaseStorage

/**
 * View fades shared by the screens, and the app's cloud storage.
 */
object FadesAndStorage {
    /**
     * Shows [view] and fades it in after [delay] ms; [endAction] runs when it is fully shown.
     * [mask] is the defaults mask of the call form and changes nothing here.
     */
    @JvmStatic
    fun fadeIn(view: View, delay: Long, endAction: Runnable?, mask: Int) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(delay).setDuration(FADE_MS)
            .withEndAction { endAction?.run() }.start()
    }

    /**
     * Fades [view] out over [duration] ms after [delay] ms, then hides it and runs [endAction].
     * [mask] is the defaults mask of the call form and changes nothing here.
     */
    @JvmStatic
    fun fadeOut(delay: Int, mask: Int, duration: Long, view: View, endAction: Runnable?) {
        view.animate().cancel()
        view.animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration)
            .withEndAction {
                view.visibility = View.GONE
                endAction?.run()
            }.start()
    }

    /** The app's cloud storage (the slideshow music list). */
    @JvmStatic
    fun storage(): FirebaseStorage = FirebaseStorage.getInstance()

    private const val FADE_MS = 300L
}
