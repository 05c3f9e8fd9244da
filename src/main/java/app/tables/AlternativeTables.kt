package app.tables

import android.content.Context

/** Alternative names kept in the "alternative_tables" preferences, last loaded table cached. */
object AlternativeTables {
    var cache: HashMap<String, String>? = null

    /** Loads the entries named in [keys], or all of them when [keys] is null. */
    fun load(context: Context, keys: List<*>?): HashMap<String, String> {
        val table = HashMap<String, String>()
        for ((key, value) in context.getSharedPreferences("alternative_tables", Context.MODE_PRIVATE).all) {
            if ((keys == null || key in keys) && value is String) table[key] = value
        }
        cache = table
        return table
    }
}
