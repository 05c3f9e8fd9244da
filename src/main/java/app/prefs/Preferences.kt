/*
 * Wraps SharedPreferences: reads return the stored value or the given default, and putString saves
 * with apply, which updates memory at once and writes to disk in the background.
 */
package app.prefs

import android.content.SharedPreferences

/**
 * The app's key-value store over the shared preferences.
 */
class Preferences(@JvmField val sharedPreferences: SharedPreferences) {

    fun getString(key: String, defValue: String?): String? = sharedPreferences.getString(key, defValue)

    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)
}
