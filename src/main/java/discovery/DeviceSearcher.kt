package discovery

import android.os.Handler
import android.os.Looper
import app.tasks2.ActionRunnable

/**
 * Ends a device search after its time is up and tells [searchListener].
 */
class DeviceSearcher(private val timeoutMs: Long) {
    fun interface SearchListener {
        fun onSearchCompleted()
    }

    var searchListener: SearchListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.postDelayed(ActionRunnable(this, 19), timeoutMs)
    }
}
