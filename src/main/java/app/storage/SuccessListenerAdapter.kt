package app.storage

import com.google.android.gms.tasks.OnSuccessListener

/** A task success listener that hands the result to [action] ([kind] 0). */
class SuccessListenerAdapter(private val kind: Int, private val action: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        if (kind == 0) action(result)
    }
}
