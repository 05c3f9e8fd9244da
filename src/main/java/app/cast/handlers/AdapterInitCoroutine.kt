package app.cast.handlers

import app.cast.requests.DeviceRequest
import app.remote.sony.RemoteViewModel

suspend fun RemoteViewModel.initAdapters() {
    val adapter = AppFetchAdapter(state, 5)
    val sendByIdAdapter = SendByIdAdapter(state, 5)
    val exceptionIgnorer = ExceptionIgnorer.SILENT
    // Nothing is fetched while context is null; the request carries this view model and the
    // send-by-id adapter.
    context?.let { ctx ->
        adapter(
            ctx, DeviceRequest(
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
