/*
 * Gives shared access to one discovery manager, the search reporter's instance, and collection
 * stores over the app preferences.
 */
package singletons

import app.search.SearchReporter
import discovery.DiscoveryManager
import com.bravovik.remoteforsony.App
import storage.CollectionStore

/**
 * The app-wide managers the screens share.
 */
object Singletons {
    /**
     * Created on first use and reused afterwards.
     */
    private val discovery by lazy { DiscoveryManager() }

    @JvmStatic
    fun searchReporter(): SearchReporter = SearchReporter.getInstance()

    @JvmStatic
    fun discoveryManager(): DiscoveryManager = discovery

    /**
     * Each call builds a new store, but every store reads and writes the same preferences.
     */
    @JvmStatic
    fun collectionStore(): CollectionStore = CollectionStore(App.prefs)
}
