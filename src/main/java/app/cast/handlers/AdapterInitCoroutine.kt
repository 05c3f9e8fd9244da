/*
 * Creates a fetch adapter and a send-by-id adapter on the view model's connector. Only when a
 * context exists, it runs the fetch with a content-list callback that wraps the send-by-id
 * adapter.
 */
package app.cast.handlers

import results.ContentListCallback
import app.remote.sony.RemoteViewModel

suspend fun RemoteViewModel.initAdapters() {
    val adapter = AppFetchAdapter(connector, 5)
    val sendByIdAdapter = SendByIdAdapter(connector, 5)
    val exceptionIgnorer = ExceptionIgnorer.FIRST
    context?.let { ctx ->
        adapter(
            ctx, ContentListCallback(
                exceptionIgnorer,
                ctx,
                this,
                true,
                sendByIdAdapter,
                0
            )
        )
    }
}
