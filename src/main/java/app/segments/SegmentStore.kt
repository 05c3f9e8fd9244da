package app.segments

import java.util.Properties

/** Segments listed in the class path's segments.properties. */
object SegmentStore {
    /** Null when there is no such file. */
    fun load(): Map<*, *>? =
        SegmentStore::class.java.getResourceAsStream("/segments.properties")?.use { Properties().apply { load(it) } }
}
