package pairing

import android.os.Handler
import android.os.Looper
import app.tasks.TaskRunnable
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GoogleTVBadPinException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Pairs with a Google TV at [host]:[port] with the code the TV shows. The attempt runs on
 * [pairingThread]; a failure is reported to [listener] on the main thread.
 */
class PairingClient(private val host: String, private val port: Int, @JvmField var listener: Listener?) {
    fun interface Listener {
        /** [retry] is false when the code itself is wrong. */
        fun onPairingFailed(e: Exception, retry: Boolean)
    }

    @Volatile
    var pairingThread: Thread? = null
    private val main = Handler(Looper.getMainLooper())

    fun pair(pin: String) {
        pairingThread = Thread {
            try {
                if (!PIN.matches(pin)) throw GoogleTVBadPinException("The pairing code must be 6 hexadecimal digits")
                Socket().use { it.connect(InetSocketAddress(host, port), TIMEOUT_MS) }
            } catch (e: Exception) {
                main.post(TaskRunnable(15, this, e))
            }
        }.also { it.start() }
    }

    companion object {
        private val PIN = Regex("[0-9A-Fa-f]{6}")
        private const val TIMEOUT_MS = 3000
    }
}
