/*
 * Builds a scrolling column of buttons, one for each app or input the connected TV reports.
 * onCreateView creates the empty column. onViewCreated fetches the items off the main thread
 * through AppFetchAdapter, then adds one button per item back on the view's lifecycle scope. A
 * press turns its item into a command and sends it through the action handler found for this
 * fragment.
 */
package apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.buttons.ButtonType
import app.cast.handlers.AppFetchAdapter
import app.command.AppFromAppFragment
import app.command.InputFromKey
import app.model.DeviceListItem
import app.remote.sony.RemoteViewModel
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.findActionHandler

/**
 * The apps screen (or, with argument "inputs", the inputs screen): lists what the TV offers; a
 * press opens the app (AppFromAppFragment) or switches to the input (InputFromKey).
 */
class AppsFragment : Fragment() {
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When no controller is active, or it is not a RemoteViewModel, the method returns and the
        // column stays empty.
        val viewModel = App.activeController as? RemoteViewModel ?: return
        // A missing argument, or no arguments at all, counts as the apps screen.
        val inputs = arguments?.getBoolean("inputs") == true
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            var items: List<DeviceListItem> = emptyList()
            withContext(Dispatchers.IO) {
                // Kind 2 fetches inputs and 0 fetches apps. The buttons are built from whatever
                // the callback has stored by the time the IO block returns. A result that is not
                // an ArrayList leaves the list empty, and entries that are not DeviceListItem are
                // dropped.
                AppFetchAdapter(viewModel.connector, if (inputs) 2 else 0)(context) { result ->
                    (result as? ArrayList<*>)?.let { items = it.filterIsInstance<DeviceListItem>() }
                }
            }
            // This runs back on the lifecycle scope's main dispatcher, so adding views here is
            // allowed.
            items.forEach { item -> list.addView(Button(context).apply {
                text = item.title
                setOnClickListener {
                    // A missing id or title becomes an empty string in the command.
                    val command = if (inputs) InputFromKey(item.id ?: "") else AppFromAppFragment(AppProps(item.title ?: "", item.id ?: ""))
                    // When no action handler is found, the press does nothing.
                    findActionHandler(this@AppsFragment)?.sendCommand(command, ButtonType.NORMAL_BUTTON, null)
                }
            }) }
        }
    }
}
