package app.smart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.connection.state.ConnectionViewModel
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.launch

/**
 * Connects the smart remote's controller to its TV again.
 */
class SmartConnector {
    /** Starts the connection of the active controller in [owner]'s scope; [reconnect] first drops the old one. */
    fun connect(owner: LifecycleOwner, reconnect: Boolean) {
        val controller = App.activeController as? ConnectionViewModel ?: return
        owner.lifecycleScope.launch {
            if (reconnect) controller.disconnect()
            controller.connect()
        }
    }
}
