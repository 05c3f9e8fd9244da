package app.session

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Keeps the current session state in the preference "curr_session_state_name".
 */
object SessionStateManager {
    private const val KEY = "curr_session_state_name"

    /** Stores the state the app starts in, SMART, unless one is stored already. */
    @JvmStatic
    fun setUp() {
        if (App.preferences().getString(KEY, null) == null) App.preferences().putString(KEY, SessionState.SMART.name)
    }

    /** The stored state; SMART until another one is chosen. */
    @JvmStatic
    fun currentState(): SessionState =
        App.preferences().getString(KEY, null)?.let { SessionState.valueOf(it) } ?: SessionState.SMART

    /** Stores [state]; [onSwitched] runs on [root]'s next frame, once the screen shows it. */
    @JvmStatic
    fun switchState(activity: Activity, root: View, state: SessionState, onSwitched: Runnable) {
        FirebaseCrashlytics.getInstance().log("${activity.javaClass.simpleName}: Changed state to $state")
        App.preferences().putString(KEY, state.name)
        root.post(onSwitched)
        // INPUT is the input remote's mode: switching to it opens that screen.
        if (state == SessionState.INPUT) activity.startActivity(Intent(activity, OnlineContainerIRInputActivity::class.java))
    }
}
