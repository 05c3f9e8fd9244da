package search

import app.connection.ConnectionInfo

/**
 * Receives what a scanner finds, on the main thread.
 */
interface SearchListener {
    fun onServiceFound(service: ConnectionInfo)

    fun onSearchFinished(result: SearchResult)
}
