package app.screens

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.connect.idleUntil
import app.dialog.PopupBase
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.connect.ConnectionActivity
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import feature.Feature
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.ConnectionSession
import java.time.Duration

/** Runs the main looper for [ms] of clock, so posted work and animations finish. */
fun settle(ms: Long = 2000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The remote host, started and shown the way the host starts it. */
fun openRemoteHost(): SmartOnlineContainerActivity =
    Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().visible().get().also { settle() }

/**
 * Connects to [device] on the connection screen (with Wi-Fi) and opens the remote host that the
 * screen starts; the connection screen is finished and destroyed first, as on Android.
 */
fun connectedHost(device: ContactableDevice): SmartOnlineContainerActivity {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance()
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    ConnectionSession.pendingDevice = device
    val intent = Intent(RuntimeEnvironment.getApplication(), ConnectionActivity::class.java).putExtra("is_device_discovered", true)
    val screen = Robolectric.buildActivity(ConnectionActivity::class.java, intent).setup()
    assertTrue(idleUntil(30_000) { shadowOf(screen.get()).peekNextStartedActivity() != null })
    val next = shadowOf(screen.get()).nextStartedActivity
    assertTrue(screen.get().isFinishing)
    screen.pause().stop().destroy()
    connectedHostController = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java, next)
    return connectedHostController.setup().visible().get().also { settle() }
}

/** The controller of the host that [connectedHost] opened last. */
lateinit var connectedHostController: ActivityController<SmartOnlineContainerActivity>

/** Turns the phone to landscape: [screen]'s activity is created again from its saved state, as on Android. */
fun <T : Activity> turn(screen: ActivityController<T>): T {
    RuntimeEnvironment.setQualifiers("+land")
    return screen.configurationChange().visible().get().also { settle() }
}

/** Opens the home's features menu and taps [feature]'s row. */
fun pickFeature(host: SmartOnlineContainerActivity, feature: Feature) {
    host.topBar()!!.binding.capabilitiesContainer.performClick()
    settle(500)
    val list = host.binding.topBarRV
    list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
    (list.findViewHolderForAdapterPosition(host.topBar()!!.features!!.indexOf(feature)) as RecyclerView.ViewHolder).itemView.performClick()
    settle(500)
}

/** The button titled [text] on the host's screen, once one shows. */
fun buttonOn(host: Activity, text: String): Button? =
    viewsUnder(host.window.decorView).filterIsInstance<Button>().firstOrNull { it.text.toString() == text }

/** The popup of type [T] shown somewhere under [root], or null. */
inline fun <reified T : PopupBase> popupIn(root: View): T? = viewsUnder(root).filterIsInstance<T>().firstOrNull()

fun viewsUnder(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsUnder(root.getChildAt(it)) } else emptyList()

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** The screen that [host]'s home shows under its bar. */
fun child(host: SmartOnlineContainerActivity) = host.home.childFragmentManager.findFragmentById(R.id.fragmentContainerView)

/** Opens the touch pad from [host]'s features menu, as a person does; returns the screen shown. */
fun openTouchPad(host: SmartOnlineContainerActivity): TouchPadFragment {
    pickFeature(host, Feature.TOUCH_PAD)
    settle()
    return child(host) as TouchPadFragment
}
