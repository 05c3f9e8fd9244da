package discovery

/**
 * The state of the network connection the search runs on.
 */
enum class ConnectionState { CONNECTED, DISCONNECTED }
