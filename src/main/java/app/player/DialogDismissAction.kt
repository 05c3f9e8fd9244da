package app.player

import app.cast.CastManager

/**
 * Runs when a dialog of the slideshow player goes away; [kind] 4 is the slideshow dialog: the
 * slides and the music stop and the player lets go of it.
 */
class DialogDismissAction(private val player: CastManager, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> player.stopSlideshow()
        }
    }
}
