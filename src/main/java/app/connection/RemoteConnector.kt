package app.connection

/**
 * Holds the connection to the TV that the remote screens drive.
 */
interface RemoteConnector
