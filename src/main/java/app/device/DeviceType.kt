package app.device

import android.content.res.Resources

/**
 * What kind of device the app runs on.
 */
object DeviceType {
    /** A screen at least 600 dp wide on its shorter side counts as a tablet. */
    @JvmStatic
    val isTablet: Boolean
        get() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
