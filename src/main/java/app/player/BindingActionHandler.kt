/*
 * Drives a TrackCell from a one-argument callback chosen by kind. Kind 0 passes a numeric value to
 * the progress ring animation, kind 2 turns a nullable exception into a playback state, and every
 * other kind calls onButtonClicked. invoke always returns Unit.
 */
package app.player

import kotlin.jvm.internal.Lambda
import tracks.PlaybackState
import tracks.TrackCell

class BindingActionHandler(
    val binding: TrackCell,
    val kind: Int
) : Lambda<Any>(1),
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                binding.binding.progressRing.setProgressWithAnimation(
                    (value as Number).toFloat()
                )
            }
            2 -> {
                // A null value moves the cell to PLAY. A non-null exception prints its message and
                // moves the cell to DOWNLOAD.
                val exception = value as Exception?
                if (exception != null) {
                    println(exception.localizedMessage)
                    binding.updateState(PlaybackState.DOWNLOAD)
                } else {
                    binding.updateState(PlaybackState.PLAY)
                }
            }
            3 -> {
                binding.onButtonClicked()
            }
            else -> {
                binding.onButtonClicked()
            }
        }
        return Unit
    }
}
