/*
 * Starts a TvStandIn, saves its host as the last connection attempt and connects a new controller
 * to it on an IO coroutine. It then waits until that job completes before installing the
 * controller as App.keyController.
 */
package app.remote

import app.connect.idleUntil
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import tv.TvStandIn

/**
 * Connects a Sony controller to the TV stand-in and makes it the active controller
 * (App.keyController).
 */
@OptIn(DelicateCoroutinesApi::class)
fun connectToTv(): TvStandIn {
    val tv = TvStandIn.start()
    val controller = SonyRemoteController()
    App.prefs.edit().putString("last_connection_attempt_device_ip", tv.host).commit()
    val job = GlobalScope.launch(Dispatchers.IO) { controller.connect(App.instance, tv.host, null) }
    assertTrue(idleUntil { job.isCompleted })
    App.keyController = controller
    // Empties the log so callers see only what their own steps send, not what the connection sent.
    tv.clearLog()
    return tv
}
