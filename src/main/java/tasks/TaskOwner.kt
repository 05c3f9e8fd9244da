package tasks

/**
 * An object whose work is posted to a [TaskHost].
 */
interface TaskOwner
