package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.dialog.PopupBase
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for [ms] of clock, so posted work and animations finish. */
fun settle(ms: Long = 2000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The popup of type [T] shown somewhere under [root], or null. */
inline fun <reified T : PopupBase> popupIn(root: View): T? {
    if (root is T) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) popupIn<T>(root.getChildAt(i))?.let { return it }
    return null
}

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
