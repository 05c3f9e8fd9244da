package discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import search.SearchListener

/**
 * A network scanner: [search] runs one search on the calling thread until its window ends or
 * [stopDiscovery] is called, and reports each service to [listener] through [handler], on the main
 * thread. [error] keeps what made the last search fail.
 */
abstract class DeviceScanner {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    @Volatile
    var isRunning = false

    @JvmField
    var listener: SearchListener? = null

    @JvmField
    var job: Job? = null

    @JvmField
    var error: Exception? = null

    abstract fun search(context: Context)

    abstract fun stopDiscovery()

    /** Runs [search] on the IO dispatcher; a failed search throws its error. */
    suspend fun scan(context: Context) {
        withContext(Dispatchers.IO) { search(context) }
        error?.let { throw it }
    }
}
