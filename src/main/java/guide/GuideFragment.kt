package guide

/** The remote's buttons screen, which guides the first presses. */
typealias GuideFragment = app.remote.RemoteControlFragment
