/*
 * Asks the connector's current connection to connect to the given IP and optional MAC; does
 * nothing when no connection exists.
 */
package app.remote.sony

import android.content.Context

class ConnectJob(
    private val viewModel: TvConnector,
    private val context: Context,
    private val ip: String,
    private val mac: String?
) {

    suspend fun run() {
        println("Running connect...")
        viewModel.connection?.connect(context, ip, mac)
    }
}
