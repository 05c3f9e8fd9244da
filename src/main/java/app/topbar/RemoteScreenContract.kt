package app.topbar

/**
 * What a top bar presenter knows of its remote screen.
 */
interface RemoteScreenContract
