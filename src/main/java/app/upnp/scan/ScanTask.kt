package app.upnp.scan

import android.content.Context
import app.upnp.ssdp.SsdpScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import search.SearchListener
import kotlin.coroutines.Continuation

/**
 * The scan block: attaches [listener] to [scanner], marks it running under the calling job and
 * runs one search.
 */
class ScanTask(
    private val scanner: SsdpScanner,
    private val listener: SearchListener,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        scanner.listener = listener
        scanner.job = scope.coroutineContext[Job]
        scanner.isRunning = true
        scanner.search(context)
        return null
    }
}
