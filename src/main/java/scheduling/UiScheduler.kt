package scheduling

import android.os.Handler
import android.os.Looper
import app.tasks2.ActionRunnable
import tasks.TaskState

/**
 * Runs deferred actions on the main thread, skipping those whose task has ended.
 */
class UiScheduler {
    /** An action bound to the task it belongs to. */
    class DeferredAction(@JvmField val owner: TaskState, private val action: Runnable) {
        fun execute() = action.run()
    }

    var deferredAction: DeferredAction? = null
    var pendingCallback: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    fun post(action: Runnable) {
        handler.post(action)
    }

    /** Runs [action] on the next frame unless [owner] is cancelled or finished by then. */
    fun defer(owner: TaskState, action: Runnable) {
        deferredAction = DeferredAction(owner, action)
        val callback = ActionRunnable(this, 27)
        pendingCallback = callback
        handler.post(callback)
    }
}
