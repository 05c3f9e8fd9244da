package receiver

import app.tasks2.ActionRunnable
import java.net.DatagramPacket
import java.net.DatagramSocket

/**
 * Reads datagrams from [socket] on a thread of its own and hands each to [listener].
 */
class DataReceiver(private val socket: DatagramSocket, @JvmField val listener: Any?) {
    @Volatile
    var isRunning = false
        private set
    private var thread: Thread? = null

    fun start() {
        isRunning = true
        thread = Thread(ActionRunnable(this, 0)).also { it.start() }
    }

    /** Blocks until a datagram arrives and returns its bytes. */
    fun receive(): ByteArray {
        val packet = DatagramPacket(ByteArray(4096), 4096)
        socket.receive(packet)
        return packet.data.copyOf(packet.length)
    }

    fun stop() {
        isRunning = false
        thread?.interrupt()
        socket.close()
    }
}
