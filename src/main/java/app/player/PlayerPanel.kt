package app.player

import android.view.View
import android.view.ViewGroup

/**
 * The player's panel; its overlay (the controls) is the child tagged "overlay".
 */
class PlayerPanel(private val root: ViewGroup) {
    fun findOverlay(): View? = root.findViewWithTag("overlay")
}
