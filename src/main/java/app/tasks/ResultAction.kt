package app.tasks

/**
 * Hands a task's result on; [type] 2 passes it to [target], a one-argument callback.
 */
class ResultAction(private val type: Int, private val target: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (type) {
            2 -> (target as (Any?) -> Unit)(result)
        }
    }
}
