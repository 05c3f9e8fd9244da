package ui.provider

import android.content.Context

/**
 * Supplies views plus favorite and recent lists. createView suspends through the continuation it
 * is given.
 */
abstract class ItemProvider {

    abstract suspend fun createView(context: Context, str: String, callback: (Any?) -> Unit)

    abstract fun getFavoriteItems(): ArrayList<*>

    abstract fun getRecentItems(): ArrayList<*>
}
