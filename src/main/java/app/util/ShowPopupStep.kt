package androidx.media3.common.util

import android.view.ViewGroup
import app.dialog.PopupBase

/** Deferred popup steps, chosen by [kind]: 17 shows popup [a] on layout [b]. */
class d_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (a as PopupBase).show(b as ViewGroup)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
