package scheduler

import android.os.Handler
import android.os.Looper
import app.tasks2.ActionRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs an action every [periodMs] in [scope] until stopped; [stopAfter] tears it down later.
 */
class TaskScheduler(private val scope: CoroutineScope, private val periodMs: Long) {
    val handler = Handler(Looper.getMainLooper())
    var isActive = false
    var pending: Runnable? = null
    var job: Job? = null

    fun start(action: Runnable) {
        pending = action
        isActive = true
        job = scope.launch {
            while (isActive) {
                pending?.let { handler.post(it) }
                delay(periodMs)
            }
        }
    }

    /** Stops the repeats after [delayMs]. */
    fun stopAfter(delayMs: Long) {
        handler.postDelayed(ActionRunnable(this, 2), delayMs)
    }

    fun stop() {
        job?.cancel()
    }
}
