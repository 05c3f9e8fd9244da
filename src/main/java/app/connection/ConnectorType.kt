package app.connection

/**
 * The protocol a connection way reached the TV with.
 */
enum class ConnectorType {
    POLO
}
