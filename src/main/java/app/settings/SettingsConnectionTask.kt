package app.settings

import app.connection.state.ConnectionViewModel
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.settings.SettingsActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Disconnects the controller in [controller] from the TV; it stops being the active one and the
 * settings screen says so.
 */
class SettingsConnectionTask(
    private val controller: Ref.ObjectRef<ConnectionViewModel?>,
    private val activity: SettingsActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = controller.element ?: return
        viewModel.disconnect()
        if (App.activeController === viewModel) App.activeController = null
        withContext(Dispatchers.Main) { activity.onDisconnected() }
    }
}
