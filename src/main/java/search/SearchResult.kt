package search

import app.connection.ConnectionInfo

/**
 * The services one scan found.
 */
class SearchResult(val services: List<ConnectionInfo>)
