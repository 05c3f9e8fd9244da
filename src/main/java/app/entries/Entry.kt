package app.entries

/** An entry that may hold a value, with a count. */
interface Entry {
    fun isSet(): Boolean
    fun count(): Int
}

/** Reads [Entry] values given as plain objects. */
interface EntryInspector {
    fun isEntrySet(o: Any?): Boolean
    fun entryCount(o: Any?): Int
}
