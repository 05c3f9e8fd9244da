package session

/** The status a status screen follows (kind 0 of StatusObserver). */
enum class ConnectionStatus {
    NONE,
    FAILED,
    CONNECTED,
}
