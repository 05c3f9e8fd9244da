package helpers

import android.view.View

/** Shows the view and fades it in (FadeAnimations.fadeIn with its defaults). */
fun View.fadeIn() = FadeAnimations.fadeIn(this, 0L, null, 3)

/** Fades the view out, then hides it (GONE), in the default time. */
fun View.fadeOut() = FadeAnimations.fadeOut(View.GONE, 6, 0L, this, null)
