package app.cast.handlers

import android.content.Context
import app.remote.sony.CallbackLambda
import app.upnp.ServiceListHandler
import app.upnp.scan.ScanTask
import app.upnp.ssdp.SsdpScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces the client's SSDP scanner with a new one and runs a scan
 * for [ip] on the IO dispatcher.
 */
suspend fun discoverDevices(manager: DeviceManager, context: Context, ip: String) {
    val client = manager.client

    val listener = CallbackLambda(1, manager, context)

    // Shut down the previous scanner
    client.service?.let { svc ->
        svc.stopDiscovery()
        // Pending handler posts and the listener are cleared so the old scanner can no longer
        // report results once the new one starts.
        svc.handler.removeCallbacksAndMessages(null)
        svc.isRunning = false
        svc.listener = null
        svc.job?.cancel()
        svc.job?.cancel()
    }
    client.service = null
    client.pendingCallback = null

    val scanner = SsdpScanner()
    client.service = scanner
    // Only root devices are searched for.
    val targets = arrayListOf("upnp:rootdevice")
    scanner.request.targets = targets

    val completion = ServiceListHandler(client, ip, listener)
    withContext(Dispatchers.IO, ScanTask(scanner, completion, context, null))
}
