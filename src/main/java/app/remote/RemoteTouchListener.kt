/*
 * Touch handler for the remote's controls, with the branch chosen by selector: 0 is the D-pad, 1
 * is play/pause, and any other value is the volume rocker. Each branch reads and updates state on
 * the fragment it was given (binding, selectedView, centerX/centerY, playing, pressedTags) and
 * sends keys through fragment.sendCommand. The D-pad picks an arrow on press and sends on release.
 * Play/pause sends on press. Volume passes each event to handleButtonTouch, which sends on
 * release.
 */
package app.remote

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import app.common.FadesAndStorage
import app.control.KeyCode
import com.bravovik.remoteforsony.R
import java.util.Locale

class RemoteTouchListener(val fragment: RemoteControlFragment, val selector: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (selector) {
            // Returns true to consume the gesture while the view exists, and false once binding is
            // gone so the touch passes on; events other than DOWN and UP are consumed with no
            // effect.
            0 -> {
                val binding = fragment.binding
                if (binding != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // selectedView is the arrow chosen on the last ACTION_DOWN, and its tag
                        // must be a numeric string: 1 to 4 map to LEFT, UP, RIGHT and DOWN. Any
                        // other number sends nothing but the arrow still fades, and a non-numeric
                        // tag throws NumberFormatException.
                        val view = fragment.selectedView
                        if (view != null) {
                            val pressedTag = view.tag
                            fragment.pressedTags.remove(pressedTag)
                            when (pressedTag.toString().toInt()) {
                                1 -> {
                                    fragment.sendCommand(KeyCode.LEFT)
                                }
                                2 -> {
                                    fragment.sendCommand(KeyCode.UP)
                                }
                                3 -> {
                                    fragment.sendCommand(KeyCode.RIGHT)
                                }
                                4 -> {
                                    fragment.sendCommand(KeyCode.DOWN)
                                }
                            }
                            // Fades the highlighted arrow away whether or not a command matched.
                            FadesAndStorage.fadeOut(0, 6, 300L, view, null)
                        }
                    } else if (event.action == MotionEvent.ACTION_DOWN) {
                        // First picks the quadrant around (centerX, centerY), then the edge inside
                        // it that the touch is nearest, and lights that edge's arrow. Example on a
                        // 200×200 pad centred at (100, 100): a touch at (30, 50) is upper-left and
                        // 30 < 50, so LEFT is shown; at (30, 20) UP is shown.
                        val x = event.x
                        val y = event.y
                        val leftTouched = x < fragment.centerX
                        if (leftTouched) {
                            val upTouched = y < fragment.centerY
                            if (upTouched) {
                                // Ties between the left and top distances go to UP.
                                if (x < y) {
                                    fragment.showTouchFeedback(binding.leftIV)
                                } else {
                                    fragment.showTouchFeedback(binding.upIV)
                                }
                            } else {
                                // Distance to the bottom edge: a touch at (30, 180) on a 200-high
                                // pad is 20 from the bottom, 30 < 20 fails, so DOWN is shown.
                                val bottomDist = v.getMeasuredHeight() - y
                                if (x < bottomDist) {
                                    fragment.showTouchFeedback(binding.leftIV)
                                } else {
                                    fragment.showTouchFeedback(binding.downIV)
                                }
                            }
                        } else {
                            val upTouched = y < fragment.centerY
                            if (upTouched) {
                                // Distance to the right edge, compared against y, which is the
                                // distance to the top.
                                val rightDist = v.getMeasuredWidth() - x
                                if (rightDist < y) {
                                    fragment.showTouchFeedback(binding.rightIV)
                                } else {
                                    fragment.showTouchFeedback(binding.upIV)
                                }
                            } else {
                                val bottomDist = v.getMeasuredHeight() - y
                                val rightDist = v.getMeasuredWidth() - x
                                // Ties in this quadrant go to DOWN.
                                if (rightDist < bottomDist) {
                                    fragment.showTouchFeedback(binding.rightIV)
                                } else {
                                    fragment.showTouchFeedback(binding.downIV)
                                }
                            }
                        }
                    }
                    return true
                }
                return false
            }
            // Acts only on ACTION_DOWN and always returns true, so the rest of the gesture is
            // swallowed; without a context nothing is sent and playing does not flip.
            1 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val context = fragment.getContext()
                    if (context != null) {
                        val iconRes: Int
                        // The key sent depends on playing before the flip: true sends PLAY and
                        // sets the pause icon, false sends PAUSE and sets the play icon.
                        if (fragment.playing) {
                            fragment.sendCommand(KeyCode.PLAY)
                            iconRes = R.drawable.ic_pause_rc
                        } else {
                            fragment.sendCommand(KeyCode.PAUSE)
                            iconRes = R.drawable.ic_play_rc
                        }
                        fragment.playing = !fragment.playing
                        val binding = fragment.binding
                        // The key is already sent and playing already flipped even if the view is
                        // gone; only the icon update is skipped in that case.
                        if (binding != null) {
                            val playPauseBtn = binding.vcrPlayIV
                            val fadeDuration = 300L
                            // swap the icon once the button has faded out, then show it again
                            val onFinish = {
                                binding.vcrPlayIV
                                    .setImageDrawable(ContextCompat.getDrawable(context, iconRes))
                                FadesAndStorage.fadeIn(playPauseBtn, 0L, null, 12)
                            }
                            FadesAndStorage.fadeOut(0, 4, fadeDuration, playPauseBtn, onFinish)
                        }
                    }
                }
                return true
            }
            else -> {
                // volume control
                val binding = fragment.binding
                if (binding != null) {
                    // Each event is judged on its own, so a finger that lands on one half and
                    // lifts on the other sends the command of the half where it lifts.
                    val touchX = event.x.toDouble()
                    val halfX = v.getMeasuredWidth() * 0.5
                    val isLeftHalf = touchX < halfX

                    if (isLeftHalf) {
                        // getLayoutDirectionFromLocale returns 0 for left-to-right, so a nonzero
                        // value means right-to-left and swaps the halves: the left half raises
                        // volume in RTL and lowers it in LTR.
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            fragment.handleButtonTouch(event, binding.volUpIV, KeyCode.VOLUP)
                        } else {
                            fragment.handleButtonTouch(event, binding.volDownIV, KeyCode.VOLDOWN)
                        }
                    } else {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            fragment.handleButtonTouch(event, binding.volDownIV, KeyCode.VOLDOWN)
                        } else {
                            fragment.handleButtonTouch(event, binding.volUpIV, KeyCode.VOLUP)
                        }
                    }
                    // Consuming the event keeps the gesture coming here, so DOWN, UP and CANCEL
                    // all reach handleButtonTouch.
                    return true
                }
                // Without a binding, the touch is left unhandled.
                return false
            }
        }
    }
}
