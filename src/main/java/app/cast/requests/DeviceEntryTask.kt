package app.cast.requests

import android.content.Context
import app.cast.devices.DeviceEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs [action] (a (Context, target) -> Any? function) on the found entry's target and hands
 * [callback] null when it ran, or the exception it threw.
 */
class DeviceEntryTask(
    private val context: Context,
    private val entry: DeviceEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val callback: (Any?) -> Unit,
    private val action: Any
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val error = try {
            (action as (Context, Any) -> Any?)(context, entry.target!!)
            null
        } catch (e: Exception) {
            e
        }
        callback(error)
    }
}
