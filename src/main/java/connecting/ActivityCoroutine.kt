package connecting

import com.bravovik.remoteforsony.connect.ConnectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Brings the progress ring back to empty after a failed or restarted attempt, whose status dialog
 * closes. The trailing constructor argument is the completion of the launch call form; the calls
 * pass null.
 */
class ActivityCoroutine(private val activity: ConnectionActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.progressRing.setProgressWithAnimation(0f, 300L)
        activity.binding.ringIV.visibility = android.view.View.VISIBLE
        activity.popup?.dismiss(true)
    }
}
