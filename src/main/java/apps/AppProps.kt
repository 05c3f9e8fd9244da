package apps

/**
 * A TV app on the apps screen: its title and the uri that launches it.
 */
data class AppProps(val title: String, val uri: String)
