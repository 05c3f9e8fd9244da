package search

import android.os.Handler
import android.os.Looper
import app.tasks2.ActionRunnable

/**
 * Waits for a pause in typing before its [listener] searches.
 */
class SearchTimer(@JvmField val listener: Any?, private val delayMs: Long) {
    var hasFired = false
    private val handler = Handler(Looper.getMainLooper())
    private val fire = ActionRunnable(this, 13)

    /** Restarts the wait; called on each change of the query. */
    fun restart() {
        hasFired = false
        handler.removeCallbacks(fire)
        handler.postDelayed(fire, delayMs)
    }
}
