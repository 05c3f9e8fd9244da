package app.connection

/**
 * Told by a connection way how its attempt ended, and when the TV drops.
 */
interface ConnectionListener {
    fun connectSuccess(type: ConnectorType)

    fun connectFail(exception: Exception)

    fun disconnected(exception: Exception)
}
