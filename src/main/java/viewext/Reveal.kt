package viewext

import android.view.View

/** Shows a hidden view with a short fade. */
fun View.reveal() {
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200L).start()
}
