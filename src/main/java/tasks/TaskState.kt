package tasks

/**
 * Where a task stands.
 */
class TaskState {
    @Volatile
    var isCancelled = false

    @Volatile
    var isFinished = false
}
