package config

import com.bravovik.remoteforsony.App

/**
 * Where the app's settings are kept.
 */
object AppConfig {
    @JvmStatic
    val store
        get() = App.preferences()
}
