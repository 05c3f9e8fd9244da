package common

import singletons.Singletons
import storage.PreferenceStore

/** Hands out the store of the strip's saved collections. */
object StoreProvider {
    @JvmStatic
    fun get(): PreferenceStore = Singletons.collectionStore()
}
