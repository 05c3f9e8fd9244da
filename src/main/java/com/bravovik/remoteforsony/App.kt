package com.bravovik.remoteforsony

import android.app.Application
import android.content.SharedPreferences
import app.control.ConnectedProvider

/**
 * The application: keeps itself and the preferences store where the screens reach them.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
    }

    companion object {
        lateinit var instance: App
        lateinit var prefs: SharedPreferences

        /** The active controller: the connected TV the remote screens send keys to, null until one connects. */
        @JvmField
        var c: ConnectedProvider? = null
    }
}
