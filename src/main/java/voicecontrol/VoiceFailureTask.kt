/*
 * A suspend body that reports a microphone start failure through the controller's onError, which
 * stops the recorder and shows the message as a toast.
 */
package voicecontrol

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reports that the microphone did not start.
 */
class VoiceFailureTask(
    private val controller: VoiceController,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.onError(Exception("The microphone did not start"))
    }
}
