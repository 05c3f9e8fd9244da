package app.device

import com.bravovik.remoteforsony.App

/** What kind of device the app runs on. */
object DeviceType {

    /** A tablet: the smallest screen side is 600 dp or more. */
    @JvmStatic
    val isTablet: Boolean
        get() = App.instance.resources.configuration.smallestScreenWidthDp >= 600
}
