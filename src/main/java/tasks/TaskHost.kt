package tasks

/**
 * Runs posted work on the screen's thread.
 */
interface TaskHost {
    fun postTask(task: Runnable, delayMs: Long)
}
