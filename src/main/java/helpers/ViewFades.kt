package helpers

import android.view.View

/** Shows the view and fades it in (NullChecks.fadeIn with its defaults). */
fun View.fadeIn() = NullChecks.fadeIn(this, 0L, null, 3)

/** Fades the view out, then hides it (GONE), in the default time. */
fun View.fadeOut() = NullChecks.fadeOut(View.GONE, 6, 0L, this, null)
