package ui

import android.app.Activity
import android.view.WindowManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Small helpers the screens share.
 */
object AppHelpers {
    /** Lets the window draw the status bar background. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /** The remote config value of [key], or null when it has none. */
    @JvmStatic
    fun readString(config: FirebaseRemoteConfig, key: String): String? =
        config.getString(key).takeIf { it.isNotEmpty() }
}
