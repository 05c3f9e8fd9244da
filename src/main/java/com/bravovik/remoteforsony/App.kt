package com.bravovik.remoteforsony

import android.app.Application
import android.content.SharedPreferences
import app.control.ConnectedProvider
import app.prefs.Preferences
import app.session.SessionStateManager

/**
 * The application: keeps itself and the preferences store where the screens reach them.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
        SessionStateManager.setUp()
    }

    companion object {
        lateinit var instance: App
        lateinit var prefs: SharedPreferences

        /** The connected TV's key controller: the remote screens send keys to it; null until one connects. */
        @JvmField
        var keyController: ConnectedProvider? = null

        /** The controller of the connected TV, set by the screen that connects; null when none. */
        @JvmField
        var activeController: Any? = null

        /** The app's preferences store over [prefs]. */
        @JvmStatic
        fun preferences(): Preferences = Preferences(prefs)
    }
}
