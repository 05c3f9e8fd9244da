package effects

import android.view.View

/** Lets [view] appear: it grows from 80% while it fades in. */
fun animateAppearance(view: View) {
    view.alpha = 0f
    view.scaleX = 0.8f
    view.scaleY = 0.8f
    view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L).start()
}
