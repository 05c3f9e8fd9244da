package app.util

import android.view.ViewGroup
import app.dialog.PopupBase

/** Deferred popup steps, chosen by [kind]: 17 shows [popup] on [layout]. */
class ShowPopupStep(private val popup: Any?, private val layout: Any?, private val unused: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (popup as PopupBase).show(layout as ViewGroup)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
