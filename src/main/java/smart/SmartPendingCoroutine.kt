package smart

import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends the key that waited for the connection. The trailing argument of the call form is null. */
class SmartPendingCoroutine(private val activity: SmartOnlineContainerActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = activity.pendingRequest ?: return
        activity.pendingRequest = null
        App.keyController?.sendKey(key)
    }
}
