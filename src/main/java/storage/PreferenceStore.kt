package storage

/** Saved maps of strings, each under its key. */
interface PreferenceStore {
    fun readStringMap(key: String): HashMap<String, String>?
}
