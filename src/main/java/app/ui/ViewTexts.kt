package app.ui

import android.widget.TextView

/** Text helpers for views. */
object ViewTexts {
    /**
     * Sets [resId] as the text of [view]. The other parameters and [defaultsMask] are the
     * default-argument form of the call and are not read.
     */
    @JvmStatic
    fun applyText(view: TextView, resId: Int, p2: Any?, p3: Any?, p4: Int, p5: Int, p6: Int, defaultsMask: Int) {
        view.setText(resId)
    }
}
