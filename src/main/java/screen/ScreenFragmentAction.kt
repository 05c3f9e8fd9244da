/*
 * Runs the fragment's action as a coroutine body. It holds isBusy true for the whole call, whether
 * the action returns or throws.
 */
package screen

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [fragment]'s action, marking it busy meanwhile.
 */
class ScreenFragmentAction(private val fragment: ScreenFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.isBusy = true
        try {
            fragment.performAction()
        } finally {
            // Reset even on failure or cancellation.
            fragment.isBusy = false
        }
    }
}
