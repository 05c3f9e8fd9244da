package app.numpad

/** The remote's buttons screen, whose number keys send as themselves. */
typealias NumPadFragment = app.remote.RemoteControlFragment
