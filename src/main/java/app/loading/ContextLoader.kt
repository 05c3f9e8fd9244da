package app.loading

import android.content.Context

/** What a load asks for. */
class LoadRequest

/** Receives the loaded table. */
fun interface TableCallback {
    operator fun invoke(table: HashMap<String, String>)
}

/** Loads named data for a context. */
interface ContextLoader {
    fun requestPrimary(context: Context, s: String, callback: (Any?) -> Unit, request: LoadRequest): Any
    fun requestSecondary(context: Context, s: String, callback: (Any?) -> Unit, request: LoadRequest): Any
    suspend fun loadAlternatives(context: Context, callback: TableCallback): Any?
}
