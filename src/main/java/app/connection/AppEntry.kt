package app.connection

/**
 * An app or input the TV offers: its title, its uri and its icon, when known.
 */
data class AppEntry(val title: String, val uri: String, val icon: String?)
