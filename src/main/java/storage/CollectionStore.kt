package storage

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Saved collections of the strip: under a key, a JSON object of position to item id.
 */
class CollectionStore(private val prefs: SharedPreferences) : PreferenceStore {
    fun load(key: String): HashMap<String, String>? {
        val json = JSONObject(prefs.getString(key, null) ?: return null)
        return json.keys().asSequence().associateWithTo(HashMap()) { json.getString(it) }
    }

    override fun readStringMap(key: String) = load(key)

    fun save(key: String, items: Map<String, String>) = prefs.edit().putString(key, JSONObject(items).toString()).apply()
}
