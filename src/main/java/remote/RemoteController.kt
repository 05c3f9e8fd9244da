package remote

/** The controller of the smart remote's current screen. */
interface RemoteController {
    /** Brings the screen up to date with the connection. */
    fun refresh()
}
