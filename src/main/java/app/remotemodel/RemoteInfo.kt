package app.remotemodel

/**
 * A remote the user has used: its name and category.
 */
class RemoteInfo {
    var name: String? = null
    var category: RemoteCategory? = null
}
