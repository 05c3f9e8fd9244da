/*
 * Handles clicks inside a session-state container, with the behaviour chosen by mode. Mode 0 reads
 * the stored state name from preferences and opens LearnMoreActivityNew with that state as the
 * "first_state" extra. Any other mode reads the target state from the clicked view's tag and asks
 * SessionStateManager to switch to it. Both paths act only when the container's callback is a
 * SettingsActivity. The handler is also a one-argument function, so invoke forwards the click to
 * onViewClicked.
 */
package app.session.ui

import android.content.Intent
import android.view.View
import callbacks.SessionCallbacks
import com.bravovik.remoteforsony.learnmore.LearnMoreActivityNew
import com.bravovik.remoteforsony.settings.SettingsActivity
import com.bravovik.remoteforsony.viewsused.SessionStateContainerView
import app.prefs.Preferences
import app.session.SessionState
import app.session.SessionStateManager
import com.bravovik.remoteforsony.App
import kotlin.jvm.internal.Lambda

class SessionClickHandler(
    @JvmField val container: SessionStateContainerView,
    @JvmField val mode: Int
) :
    Lambda<Any?>(1), (Any?) -> Any? {
    fun onViewClicked(view: View) {
        when (mode) {
            0 -> {
                (container.callback as SettingsActivity?)?.let { activity ->
                    val stateString = (App.preferences() as Preferences)
                        .getString("curr_session_state_name", null)
                    // Throws if no state name was stored, and valueOf throws if the stored name
                    // matches no SessionState constant.
                    val firstState = SessionState.valueOf(
                        stateString!!
                    )
                    val intent = Intent(
                        activity,
                        LearnMoreActivityNew::class.java
                    )
                    intent.putExtra("first_state", firstState)
                    activity.startActivity(intent)
                }
            }

            else -> {
                val state = view.tag as SessionState
                // Clicking the state that is already current does nothing, so no switch and no
                // SessionCallbacks run.
                if (state != SessionStateManager.currentState()) {
                    (container.callback as SettingsActivity?)?.let { activity ->
                        (container.callback as SettingsActivity?)?.let { settings ->
                            SessionStateManager.switchState(
                                activity,
                                settings.binding.root,
                                state,
                                SessionCallbacks(5, container, state)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both modes behave the same here. The argument must be a View, and the result is always
     * Unit.
     */
    override fun invoke(o: Any?): Any? {
        val unit = Unit
        when (mode) {
            0 -> {
                onViewClicked(o as View)
                return unit
            }

            else -> {
                onViewClicked(o as View)
                return unit
            }
        }
    }
}
