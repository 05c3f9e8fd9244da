package app.upnp.ssdp

import android.content.Context
import android.net.wifi.WifiManager
import discovery.DeviceScanner
import search.SearchResult
import upnpdevice.UpnpService
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * SSDP search: sends M-SEARCH for each of [request]'s targets to the address in system property
 * tv.ssdp.address (host:port), else the SSDP multicast group, and reports every device that answers
 * with its description to [listener] on the main thread, then the end of the search.
 */
class SsdpScanner : DeviceScanner() {

    class Request {
        var targets: ArrayList<String> = ArrayList()
        var waitMs = 1500L
    }

    val request = Request()
    @Volatile
    private var socket: DatagramSocket? = null

    override fun stopDiscovery() {
        isRunning = false
        socket?.close()
    }

    /** Runs one search on the calling thread; returns when it ends or is stopped. */
    override fun search(context: Context) {
        val lock = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)
            ?.createMulticastLock("ssdp")
        lock?.acquire()
        val seen = HashSet<String>()
        error = null
        try {
            DatagramSocket().use { socket ->
                this.socket = socket
                val to = (System.getProperty("tv.ssdp.address") ?: "239.255.255.250:1900").split(":")
                val target = InetSocketAddress(to[0], to[1].toInt())
                for (st in request.targets) {
                    val msg = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\n" +
                        "MX: 1\r\nST: $st\r\n\r\n"
                    val bytes = msg.toByteArray()
                    socket.send(DatagramPacket(bytes, bytes.size, target))
                }
                val end = System.currentTimeMillis() + request.waitMs
                val buf = ByteArray(2048)
                while (isRunning && System.currentTimeMillis() < end) {
                    socket.soTimeout = maxOf(1L, end - System.currentTimeMillis()).toInt()
                    val packet = DatagramPacket(buf, buf.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        break
                    }
                    val text = String(packet.data, 0, packet.length)
                    val location = Regex("(?im)^LOCATION:\\s*(\\S+)").find(text)?.groupValues?.get(1) ?: continue
                    if (!seen.add(location)) continue
                    val service = UpnpService(URL(location).host, location, describe(location))
                    handler.post { listener?.onServiceFound(service) }
                }
            }
        } catch (e: Exception) {
            println(e.localizedMessage)
            // A stop closes the socket under the waiting receive: that ends the search, it is no error.
            if (isRunning) error = e
        } finally {
            socket = null
            lock?.release()
        }
        handler.post { listener?.onSearchFinished(SearchResult(seen.size)) }
    }

    private fun describe(location: String) = try {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.connectTimeout = 3000
        connection.readTimeout = 3000
        connection.inputStream.use {
            val factory = DocumentBuilderFactory.newInstance()
            factory.isNamespaceAware = false
            factory.newDocumentBuilder().parse(it)
        }
    } catch (e: Exception) {
        null
    }
}
