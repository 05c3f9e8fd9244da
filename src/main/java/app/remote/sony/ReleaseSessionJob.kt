/*
 * Types non-empty text over the connector's connection; null or empty text disconnects instead.
 */
package app.remote.sony

class ReleaseSessionJob(
    private val text: String?,
    private val viewModel: RemoteViewModel
) {
    suspend fun run() {
        if (text.isNullOrEmpty()) {
            viewModel.disconnect()
        } else {
            viewModel.connector.connection?.typeText(text.toString())
        }
    }
}
