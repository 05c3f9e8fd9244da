package smart

import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import indicator.IndicatorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Shows "connecting" once the indicator is there. The trailing argument of the call form is null. */
class SmartConnectingCoroutine(private val activity: SmartOnlineContainerActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (activity.getStatusIndicator() == null) delay(50L)
        activity.getStatusIndicator()?.setState(IndicatorState.CONNECTING)
    }
}
