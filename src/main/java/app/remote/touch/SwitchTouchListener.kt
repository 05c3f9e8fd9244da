/*
 * Routes touch events from several screens through one View.OnTouchListener: the integer kind
 * decides what type the stored target is cast to and which of that target's handlers gets the
 * event. Kinds 0 and 1 act only when the finger is lifted and do not consume the event. Kinds 2 to
 * 4 split the touched view into halves to pick volume up or down. Kind 5 turns a touch on a
 * directional pad into arrow key presses, kind 6 forwards to another listener and kind 7 drags a
 * panel. The target and kind must match, or the first touch fails with a ClassCastException.
 */
package app.remote.touch

import com.bravovik.remoteforsony.R
import screen.ScreenFragment
import screen.ScreenFragmentAction
import kotlin.jvm.internal.TypeIntrinsics
import kotlinx.coroutines.launch
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.TextUtilsCompat
import androidx.lifecycle.lifecycleScope
import player.PlayerFragment
import com.bravovik.remoteforsony.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforsony.search.SearchActivityNew
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.FadesAndStorage
import volume.VolumeControlFragment
import app.control.KeyCode
import com.google.firebase.FirebaseApp
import config.AppConfig
import display.ScreenMetrics
import drag.PanelDragHandleView
import app.anim.ViewTranslator
import panel.ExpandableListView
import android.view.MotionEvent
import android.view.View
import java.util.Locale

// One touch listener shared by several screens; [kind] selects the behaviour for [target].
class SwitchTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {
    /**
     * The Boolean result tells Android whether the event is consumed; false lets the view's own
     * touch handling run as well.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                val button = target as RemoteButtonView
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - button.lastReleaseTime
                    // A release more than 300 ms after the previous one, or a clock that went
                    // backwards, clears recentRelease; a release 120 ms after the last one keeps
                    // it true.
                    if (elapsed < 0 || elapsed > 300) {
                        button.recentRelease = false
                    }
                    button.onRelease()
                    // onRelease sees the flag left by the earlier release, and only afterwards is
                    // this release marked as recent and its time stored.
                    button.recentRelease = true
                    button.lastReleaseTime = System.currentTimeMillis()
                }
                false
            }
            1 -> {
                val fragment = target as ScreenFragment
                // Releases are ignored while the fragment is busy or disabled; otherwise the
                // synchronous handler runs first and the action coroutine is then started on the
                // fragment's lifecycleScope, which ties it to that lifecycle.
                if (event.action == MotionEvent.ACTION_UP && !fragment.isBusy && !fragment.isDisabled) {
                    fragment.handleRelease()
                    fragment.lifecycleScope.launch(block = ScreenFragmentAction(fragment, null))
                }
                false
            }
            2 -> {
                val fragment = target as PlayerFragment
                val playerManager = fragment.binding
                // With no binding the event is left unconsumed.
                if (playerManager != null) {
                    val clickX = event.x.toDouble()
                    val viewWidth = v.measuredWidth.toDouble()
                    val volumeUp = playerManager.volUpIv
                    val volumeDown = playerManager.volDownIV
                    // Left half lowers the volume, right half raises it; mirrored for right-to-left layouts.
                    if (clickX < viewWidth * 0.5) {
                        // A non-zero layout direction means right-to-left, so a touch at x=100 on
                        // a 400 px wide view lies in the left half and raises the volume instead
                        // of lowering it.
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            fragment.handleVolumeTouch(event, volumeUp, KeyCode.VOLUP)
                        } else {
                            fragment.handleVolumeTouch(event, volumeDown, KeyCode.VOLDOWN)
                        }
                    } else {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            fragment.handleVolumeTouch(event, volumeDown, KeyCode.VOLDOWN)
                        } else {
                            fragment.handleVolumeTouch(event, volumeUp, KeyCode.VOLUP)
                        }
                    }
                    // Every action, DOWN and MOVE included, is consumed and passed to
                    // handleVolumeTouch together with the chosen arrow view and key code.
                    true
                } else {
                    false
                }
            }
            3 -> {
                // Uses the same half split as kind 2, but VolumeControlFragment takes the arrows
                // as AppCompatImageView, so the bound views are cast.
                val fragment = target as VolumeControlFragment
                val playerManager = fragment.binding
                if (playerManager != null) {
                    val clickX = event.x.toDouble()
                    val viewWidth = v.measuredWidth.toDouble()
                    val volumeUp: View = playerManager.volUpIv
                    val volumeDown: View = playerManager.volDownIV
                    if (clickX < viewWidth * 0.5) {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            fragment.handleVolumeTouch(event, volumeUp as AppCompatImageView, KeyCode.VOLUP)
                        } else {
                            fragment.handleVolumeTouch(event, volumeDown as AppCompatImageView, KeyCode.VOLDOWN)
                        }
                    } else {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            fragment.handleVolumeTouch(event, volumeDown as AppCompatImageView, KeyCode.VOLDOWN)
                        } else {
                            fragment.handleVolumeTouch(event, volumeUp as AppCompatImageView, KeyCode.VOLUP)
                        }
                    }
                    true
                } else {
                    false
                }
            }
            4 -> {
                // Unlike kinds 2 and 3, this kind consumes the event even when there is no
                // binding, and it names the direction by a string resource id.
                val view = target as ExpandableListView
                val volumeViews = view.binding
                if (volumeViews != null) {
                    val clickX = event.x.toDouble()
                    val viewWidth = v.measuredWidth.toDouble()
                    val volumeUp = volumeViews.volUpIV
                    val volumeDown = volumeViews.volDownIV
                    if (clickX < viewWidth * 0.5) {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            view.handleVolumeTouch(R.string.volume_up, event, volumeUp)
                        } else {
                            view.handleVolumeTouch(R.string.volume_down, event, volumeDown)
                        }
                    } else {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            view.handleVolumeTouch(R.string.volume_down, event, volumeDown)
                        } else {
                            view.handleVolumeTouch(R.string.volume_up, event, volumeUp)
                        }
                    }
                }
                true
            }
            5 -> {
                val activity = target as InstructionsActivityNew
                if (event.action == MotionEvent.ACTION_UP) {
                    val view = activity.pressedView
                    if (view != null) {
                        val data = view.tag
                        val pausedImages = activity.pausedImages
                        // Throws if pausedImages is not a mutable collection, so the remove below
                        // never runs on a read-only one.
                        TypeIntrinsics.asMutableCollection(pausedImages)
                        pausedImages.remove(data)
                        // Tags 1 to 4 map to LEFT, UP, RIGHT and DOWN, and other numbers send
                        // nothing; a null or non-numeric tag throws.
                        when (data!!.toString().toInt()) {
                            1 -> activity.sendArrowKey(KeyCode.LEFT)
                            2 -> activity.sendArrowKey(KeyCode.UP)
                            3 -> activity.sendArrowKey(KeyCode.RIGHT)
                            4 -> activity.sendArrowKey(KeyCode.DOWN)
                        }
                        // The pressed arrow is faded out even when its tag sent no key.
                        FadesAndStorage.fadeOut(0, 6, 300L, view, null)
                    }
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    // Pick the arrow whose edge of the pad is closest to the touch point.
                    val tx = event.x
                    val ty = event.y
                    // The centre splits the pad into quadrants, and then the distance to the
                    // nearer side edge is compared with the distance to the nearer top or bottom
                    // edge. For example, on a 400x400 pad centred at (200,200), a touch at
                    // (40,100) is upper-left with 40 < 100, so left is pressed. Ties go to up or
                    // down.
                    if (tx < activity.centerX) {
                        if (ty < activity.centerY) {
                            if (tx < ty) {
                                activity.pressArrow(activity.binding.leftIV)
                            } else {
                                activity.pressArrow(activity.binding.upIV)
                            }
                        } else {
                            // In the lower half the distance to the bottom edge is measuredHeight
                            // minus ty.
                            if (tx < v.measuredHeight - ty) {
                                activity.pressArrow(activity.binding.leftIV)
                            } else {
                                activity.pressArrow(activity.binding.downIV)
                            }
                        }
                    } else {
                        if (ty < activity.centerY) {
                            // On the right side the distance to the right edge is measuredWidth
                            // minus tx.
                            if (v.measuredWidth - tx < ty) {
                                activity.pressArrow(activity.binding.rightIV)
                            } else {
                                activity.pressArrow(activity.binding.upIV)
                            }
                        } else {
                            if (v.measuredWidth - tx < v.measuredHeight - ty) {
                                activity.pressArrow(activity.binding.rightIV)
                            } else {
                                activity.pressArrow(activity.binding.downIV)
                            }
                        }
                    }
                }
                // All actions are consumed, so the UP that follows a DOWN reaches this branch.
                true
            }
            6 -> {
                val activity = target as SearchActivityNew
                // The event is forwarded with refreshIV as the view rather than v, and that
                // listener's result is returned unchanged.
                val view = activity.binding.refreshIV
                activity.refreshTouchListener.onTouch(view, event)
            }
            7 -> {
                val view = target as PanelDragHandleView
                // Only a handle whose parent is a ConstraintLayout can drag; otherwise events are
                // still consumed and nothing moves.
                val parent = (view.parent as? ConstraintLayout)
                if (parent != null) {
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            val params = parent.layoutParams as ConstraintLayout.LayoutParams
                            // The panel's top margin follows the finger's screen Y minus
                            // touchOffset; rawY 900 with touchOffset 40 gives a margin of 860.
                            params.topMargin = (event.rawY.toInt() - view.touchOffset)
                            parent.setLayoutParams(params)
                        }
                        MotionEvent.ACTION_UP -> {
                            val location = IntArray(2)
                            parent.getLocationOnScreen(location)
                            val configStore = AppConfig.store
                            // The panel's on-screen top is taken as a fraction of the screen
                            // height. A top at 600 px on a 2000 px screen gives 0.3, so the panel
                            // is animated up; a top at 1400 px gives 0.7, so resetPosition runs.
                            val percent: Float = location[1].toFloat() / ScreenMetrics.getScreenHeight()
                            // Released in the upper part of the screen: move the panel back to the top.
                            if (percent < 0.6) {
                                // If the Crashlytics component is absent, a NullPointerException
                                // is thrown and the animation below does not run.
                                val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                                if (crashReporter != null) {
                                    crashReporter.core.log("SBV: onDragTouch translate bank view")
                                } else {
                                    throw NullPointerException("FirebaseCrashlytics component is not present.")
                                }
                                // The panel's own parent must also be a ConstraintLayout, or this
                                // cast throws.
                                ViewTranslator.animateConnect(parent, 3, 3, parent.parent as ConstraintLayout, 3, view.touchOffset)
                            } else {
                                view.resetPosition()
                            }
                        }
                    }
                }
                true
            }
            else -> {
                // Any other kind needs a Function2 target; its result decides whether the
                // touch is consumed.
                val onTouch = target as (View, MotionEvent) -> Boolean
                onTouch.invoke(v, event)
            }
        }
    }
}
