package results

import android.app.AlertDialog
import android.content.Context
import app.cast.handlers.SendByIdAdapter
import app.model.DeviceListItem
import app.remote.sony.RemoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the TV's app list (isApps) or input list, lets the user pick one in a dialog and opens
 * the pick through the by-id sender; callback gets the error, or null when there was no list.
 */
internal class ContentListCallback(
    private val callback: (Exception?) -> Unit,
    private val context: Context,
    private val adapter: RemoteViewModel,
    private val isApps: Boolean,
    private val filter: SendByIdAdapter,
    private val flags: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val items = (result as? ArrayList<*>)?.filterIsInstance<DeviceListItem>()
        if (items == null) {
            callback(result as? Exception)
            return
        }
        val scope = adapter.scope ?: return
        scope.launch(Dispatchers.Main) {
            AlertDialog.Builder(context)
                .setTitle(if (isApps) "Apps" else "Inputs")
                .setItems(items.map { it.title }.toTypedArray()) { _, which ->
                    scope.launch(Dispatchers.IO) {
                        filter.sendById(context, items[which].id ?: "") { callback(it as? Exception) }
                    }
                }
                .show()
        }
    }
}
