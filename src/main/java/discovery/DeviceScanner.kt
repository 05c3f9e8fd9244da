package discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Job
import search.SearchListener

/**
 * A network scanner: [scan] searches until its window ends or [stop] is called, and reports each
 * service to [callback] through [handler], on the main thread.
 */
abstract class DeviceScanner {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var active = false

    @JvmField
    var callback: SearchListener? = null

    @JvmField
    var job: Job? = null

    abstract suspend fun scan(context: Context)

    abstract fun stop()
}
