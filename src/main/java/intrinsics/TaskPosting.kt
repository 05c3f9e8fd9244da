package intrinsics

import tasks.TaskHost

/**
 * Posting work to a screen's task host.
 */
object TaskPosting {
    /** Posts [task] to [host] after [delay] ms; mask bit 4 leaves the delay at none. */
    @JvmStatic
    fun postTask(priority: Int, mask: Int, delay: Long, host: TaskHost, task: Runnable) {
        host.postTask(task, if (mask and 4 != 0) 0L else delay)
    }
}
