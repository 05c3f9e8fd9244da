package helpers

import android.view.View
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView

private const val FLOATING_LIST_FADE = 200L

/** Shows the list and fades it in; onEnd runs once it is fully shown. */
fun FloatingRecycleView.animateIn(onEnd: Runnable? = null) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(FLOATING_LIST_FADE).withEndAction { onEnd?.run() }.start()
}

/** Fades the list out and hides it; onEnd runs once it is gone. */
fun FloatingRecycleView.animateOut(onEnd: Runnable? = null) {
    animate().cancel()
    animate().alpha(0f).setDuration(FLOATING_LIST_FADE).withEndAction {
        visibility = View.GONE
        onEnd?.run()
    }.start()
}
