package smart

import app.connection.state.ConnectedToDeviceEvent
import app.sections.RemoteSection
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** On the first connection the remote screen shows. The trailing argument of the call form is null. */
class SmartConnectedCoroutine(
    private val activity: SmartOnlineContainerActivity,
    private val event: ConnectedToDeviceEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event.isFirstConnection) activity.showSection(RemoteSection.MEDIA)
    }
}
