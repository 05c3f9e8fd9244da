package app.remotemodel

/**
 * The kinds of remotes the app offers.
 */
enum class RemoteCategory {
    SMART,
    IR,
    MEDIA;

    companion object {
        /** The category named [name], or null for an unknown name. */
        @JvmStatic
        fun fromName(name: String): RemoteCategory? = values().firstOrNull { it.name == name }
    }
}
