package callbacks

import app.session.SessionState
import com.bravovik.remoteforsony.viewsused.SessionStateContainerView

/**
 * Runs after a session switch; kind 5 marks the new state in the selector.
 */
class SessionCallbacks(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        (target as SessionStateContainerView).select(payload as SessionState)
    }
}
