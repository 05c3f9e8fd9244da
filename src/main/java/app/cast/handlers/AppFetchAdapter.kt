package app.cast.handlers

import android.content.Context
import app.remote.sony.TvConnector

/**
 * kind is fixed per instance, so every fetchList call uses the same connector method.
 */
internal class AppFetchAdapter(
    private val connector: TvConnector,
    private val kind: Int,
) {
    // Kinds 0, 1, 4 and 5 fetch the app list; all others fetch the input list.
    suspend operator fun invoke(
        context: Context,
        callback: (Any?) -> Unit,
    ): Any? = when (kind) {
        0, 1, 4, 5 -> connector.requestDeviceList(context, callback)
        else -> connector.selectInputSource(context, callback)
    }
}
