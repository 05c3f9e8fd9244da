package app.keys

/** A key of the remote. */
typealias RemoteKey = app.control.KeyCode
