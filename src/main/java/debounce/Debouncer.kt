package debounce

import android.os.Handler
import android.os.Looper
import app.tasks2.ActionRunnable

/**
 * Lets an action run at most once per [intervalMs].
 */
class Debouncer(private val intervalMs: Long) {
    var isBusy = false
    private val handler = Handler(Looper.getMainLooper())

    /** Runs [action] unless one ran less than [intervalMs] ago; returns whether it ran. */
    fun run(action: Runnable): Boolean {
        synchronized(this) {
            if (isBusy) return false
            isBusy = true
        }
        action.run()
        handler.postDelayed(ActionRunnable(this, 1), intervalMs)
        return true
    }
}
