package app.failure

import com.google.android.gms.tasks.OnFailureListener

/** A task failure listener that hands the exception to [callback]. */
class FailureListenerAdapter(private val callback: (Any?) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        callback(e)
    }
}
