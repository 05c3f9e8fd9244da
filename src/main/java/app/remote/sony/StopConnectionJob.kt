/*
 * Disconnects through the view model: marks the connector inactive and fails any pending connect.
 */
package app.remote.sony

class StopConnectionJob(
    private val viewModel: RemoteViewModel
) {
    suspend fun run() {
        viewModel.disconnect()
    }
}
