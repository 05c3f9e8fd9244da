package app.command

import android.content.Context
import android.os.Looper
import app.remote.sony.RemoteViewModel
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import remote.RemoteController
import tv.TvStandIn

/** Test set-up: the TV stand-in connected as a Sony TV to a view model, and bounded waits. */
object CommandsTv {

    /** Runs the main looper until done() holds or timeoutMs passed; returns done(). */
    fun until(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    /** Connects a view model to the TV stand-in over the Sony controller and makes it the active one. */
    @OptIn(DelicateCoroutinesApi::class)
    fun connect(): Pair<TvStandIn, RemoteViewModel> {
        val tv = TvStandIn.start()
        App.prefs.edit().putString("last_connection_attempt_device_ip", tv.host).commit()
        val sony = SonyRemoteController()
        val job = GlobalScope.launch(Dispatchers.IO) { sony.connect(App.instance, tv.host, null) }
        assertTrue(until { job.isCompleted })
        val viewModel = RemoteViewModel()
        viewModel.connector.connection = sony
        viewModel.connector.listener = viewModel
        viewModel.attachContext(App.instance, GlobalScope)
        App.activeController = viewModel
        tv.clearLog()
        return tv to viewModel
    }

    /** The command sender of a host whose controller drives the view model's TV. */
    @OptIn(DelicateCoroutinesApi::class)
    fun sender(viewModel: RemoteViewModel): KeyCommandSender {
        val controller = RemoteController(viewModel)
        val host = object : ActionHost {
            override fun getController() = controller
            override fun getContext(): Context = App.instance
        }
        return KeyCommandSender(host, GlobalScope)
    }

    /** Waits until the TV logged count lines containing fragment. */
    fun logged(tv: TvStandIn, fragment: String, count: Int = 1) = until { tv.log().count { fragment in it } >= count }
}
