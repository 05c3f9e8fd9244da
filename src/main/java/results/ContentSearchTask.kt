package results

import app.cast.handlers.AppFetchAdapter
import app.cast.handlers.SendByIdAdapter
import app.model.DeviceListItem
import app.remote.sony.RemoteViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the list through the loader, finds the entry whose title matches name (whole first,
 * else in part, ignoring case) and opens it through the filter; an unmatched name is an error.
 */
internal class ContentSearchTask(
    private val adapter: RemoteViewModel,
    private val name: String,
    private val extra: Any?,
    private val callback: (Exception?) -> Unit,
    private val loader: AppFetchAdapter,
    private val filter: SendByIdAdapter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = adapter.context ?: return
        var items: List<DeviceListItem> = emptyList()
        loader(context) { result -> (result as? ArrayList<*>)?.let { items = it.filterIsInstance<DeviceListItem>() } }
        val match = items.firstOrNull { it.title.equals(name, ignoreCase = true) }
            ?: items.firstOrNull { it.title?.contains(name, ignoreCase = true) == true }
        if (match == null) {
            callback(Exception("\"$name\" not found"))
            return
        }
        filter.sendById(context, match.id ?: "") { callback(it as? Exception) }
    }
}
