package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.dialog.PopupBase
import app.remoteactivity.RemoteHostActivity
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import feature.Feature
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for [ms] of clock, so posted work and animations finish. */
fun settle(ms: Long = 2000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The remote host, started and shown the way the host starts it. */
fun openRemoteHost(): RemoteHostActivity =
    Robolectric.buildActivity(RemoteHostActivity::class.java).setup().visible().get().also { settle() }

/** The popup of type [T] shown somewhere under [root], or null. */
inline fun <reified T : PopupBase> popupIn(root: View): T? = viewsUnder(root).filterIsInstance<T>().firstOrNull()

fun viewsUnder(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsUnder(root.getChildAt(it)) } else emptyList()

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** Opens the touch pad from [host]'s features menu, as a person does; returns the screen shown. */
fun openTouchPad(host: RemoteHostActivity): TouchPadFragment {
    host.topBar()!!.binding.capabilitiesContainer.performClick()
    settle(500)
    val list = host.binding.topBarRV
    list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
    list.findViewHolderForAdapterPosition(Feature.TOUCH_PAD.ordinal)!!.itemView.performClick()
    settle()
    return host.home.childFragmentManager.findFragmentById(R.id.fragmentContainerView) as TouchPadFragment
}
