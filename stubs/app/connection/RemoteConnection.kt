// Stand-in for the Android TV remote library's connection (no registry serves that library): a
// session with the TV's remote service on port 6466. It connects the TCP session and reports the
// outcome to its listener; the library's TLS pairing and key protocol are not reproduced, so keys,
// text and lists answer that the session cannot carry them. Each session carries a voice channel.
package app.connection

import android.content.Context
import app.remote.sony.ResultCallback
import connection.VoiceChannel
import connection.VoiceConnectionProvider
import java.net.InetSocketAddress
import java.net.Socket

class RemoteConnection : RemoteApi, VoiceConnectionProvider {
    var listener: ConnectionListener? = null
    val client = Client()

    class Client {
        var session: Session? = null
    }

    class Session(private val socket: Socket) {
        fun isConnected() = socket.isConnected && !socket.isClosed

        /** The remote protocol the session speaks; the stand-in speaks only the first one. */
        fun platformType() = ConnectorType.POLO

        /** The session's voice channel. */
        val voice = VoiceChannel()

        fun close() = socket.close()
    }

    /** The open session's voice channel; none without a session. */
    override fun voiceChannel() = client.session?.voice

    override fun isSupported(commandResId: String) = false

    override suspend fun connect(ctx: Context, deviceIp: String, deviceMac: String?) {
        val socket = Socket()
        try {
            socket.connect(InetSocketAddress(deviceIp, PORT), 3000)
        } catch (e: Exception) {
            socket.close()
            listener?.connectFail(e)
            return
        }
        client.session = Session(socket)
        listener?.connectSuccess(ConnectorType.POLO)
    }

    override suspend fun sendKey(key: String, callback: SuccessCallback) = callback(unsupported())

    override suspend fun onCommand(command: String) {}

    override suspend fun sendTextAsync(ctx: Context, text: String, callback: SuccessCallback) = callback(unsupported())

    override suspend fun sendText(encodingScheme: String, text: String, callback: SuccessCallback) = callback(unsupported())

    override suspend fun reportUnknownError() {
        listener?.disconnected(Exception("Unknown"))
    }

    override suspend fun deviceList(callback: ResultCallback) = callback(null)

    override suspend fun devices(callback: ResultCallback) = callback(null)

    override suspend fun sendAppUri(uri: String, cb: SuccessCallback) = cb(unsupported())

    override suspend fun onDisconnect() {
        client.session?.close()
        client.session = null
    }

    override suspend fun isAvailable() = client.session?.isConnected() == true

    override suspend fun sendUri(uri: String, cb: SuccessCallback) = cb(unsupported())

    override suspend fun startDiscovery(ctx: Context, cb: SuccessCallback) = cb(null)

    override suspend fun isResponding(ip: String) = isAvailable()

    private fun unsupported() = Exception("Not supported by this connection")

    companion object {
        const val PORT = 6466
    }
}
