package connection

/**
 * A connection with a session and its credentials.
 */
interface DefaultConnection {
    val session: Session

    class Session(val credentials: Any?)
}
