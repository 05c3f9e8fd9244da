package app.control

/**
 * A TV controller connected over the network (App.keyController once a TV is connected): the
 * remote screen sends its keys here and shows its volume bar only for one.
 */
interface ConnectedProvider {
    suspend fun sendKey(code: KeyCode)
}
