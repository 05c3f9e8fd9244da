package viewcallbacks

import android.view.View
import deviceadapters.MyDeviceViewHolder
import deviceadapters.MyDevicesAdapter

/**
 * End action of a row's fade; kind 2: the saved-device row shows its delete control.
 */
class ViewCallback(val kind: Int, val holder: MyDeviceViewHolder, val adapter: MyDevicesAdapter) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> if (adapter.editMode) holder.binding.deleteBtn.visibility = View.VISIBLE
        }
    }
}
