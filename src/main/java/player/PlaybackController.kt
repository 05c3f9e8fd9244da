package player

import playback.ControlsState

/**
 * The cast screen's playback controls.
 */
class PlaybackController {
    @JvmField
    var controls: ControlsState? = ControlsState()
}
