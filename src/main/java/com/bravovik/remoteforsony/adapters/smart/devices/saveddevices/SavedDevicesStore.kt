package com.bravovik.remoteforsony.adapters.smart.devices.saveddevices

import com.bravovik.remoteforsony.App
import org.json.JSONArray
import org.json.JSONObject

/**
 * The saved TVs ("my devices"), kept as JSON in the app's preferences.
 */
object SavedDevicesStore {
    private const val KEY = "saved_devices"

    /** The devices as last loaded; null until [reload] runs. */
    var devices: MutableList<SavedContactableDevice>? = null
        private set

    fun reload() {
        val array = JSONArray(App.prefs.getString(KEY, "[]"))
        devices = MutableList(array.length()) {
            val o = array.getJSONObject(it)
            SavedContactableDevice(o.getString("id"), o.getString("name"), o.getString("ip"))
        }
    }

    /** Saves [device], replacing the saved device with the same id. */
    fun save(device: SavedContactableDevice) {
        val list = devices ?: run { reload(); devices!! }
        val index = list.indexOfFirst { it.id == device.id }
        if (index >= 0) list[index] = device else list.add(device)
        write(list)
    }

    fun delete(device: SavedContactableDevice) {
        val list = devices ?: run { reload(); devices!! }
        list.removeAll { it.id == device.id }
        write(list)
    }

    private fun write(list: List<SavedContactableDevice>) {
        val array = JSONArray()
        list.forEach { array.put(JSONObject().put("id", it.id).put("name", it.name).put("ip", it.ip)) }
        App.prefs.edit().putString(KEY, array.toString()).apply()
    }
}
