package popup

import android.view.View

/**
 * Keeps a popup panel right under its anchor view.
 */
class PopupPanel(private val panel: View, private val anchor: View) {
    /** Moves the panel under the anchor's current place. */
    fun update() {
        panel.translationY = (anchor.bottom - panel.top).toFloat()
    }
}
