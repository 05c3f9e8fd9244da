package app.upnp.ssdp

import android.content.Context
import android.net.Uri
import app.connection.ConnectionInfo
import discovery.DeviceScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.Document
import search.SearchResult
import upnpdevice.UpnpService
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * SSDP search: sends an M-SEARCH for each of [SsdpRequest.targets], reads the answers for
 * [SsdpRequest.timeoutMs] and reports each new device description as an [UpnpService].
 * The search goes to the multicast group, or to the address in system property tv.ssdp.address.
 */
class SsdpScanner : DeviceScanner() {

    @JvmField
    val request = SsdpRequest()

    @Volatile
    private var socket: DatagramSocket? = null

    override suspend fun scan(context: Context): Unit = withContext(Dispatchers.IO) {
        active = true
        val found = ArrayList<ConnectionInfo>()
        val seen = HashSet<String>()
        try {
            DatagramSocket().use { s ->
                socket = s
                s.soTimeout = 200
                val (host, port) = (System.getProperty("tv.ssdp.address") ?: "239.255.255.250:1900").split(":")
                val group = InetAddress.getByName(host)
                for (target in request.targets) {
                    val message = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\n" +
                        "MAN: \"ssdp:discover\"\r\nMX: 1\r\nST: $target\r\n\r\n"
                    val bytes = message.toByteArray()
                    s.send(DatagramPacket(bytes, bytes.size, group, port.toInt()))
                }
                val end = System.currentTimeMillis() + request.timeoutMs
                val buffer = ByteArray(4096)
                while (active && System.currentTimeMillis() < end) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        s.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    val headers = String(packet.data, 0, packet.length).split("\r\n")
                        .mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }
                        .toMap()
                    val location = headers["location"] ?: continue
                    if (!seen.add(location)) continue
                    val service = describe(location, headers["usn"]) ?: continue
                    found.add(service)
                    handler.post { callback?.onServiceFound(service) }
                }
            }
        } catch (e: SocketException) {
            // Closed by stop(): the search simply ends.
            if (active) throw e
        } finally {
            socket = null
            active = false
        }
        handler.post { callback?.onSearchFinished(SearchResult(found)) }
    }

    override fun stop() {
        active = false
        socket?.close()
    }

    /** Reads the device description at [location]; null when it cannot be read. */
    private fun describe(location: String, usn: String?): UpnpService? = try {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.connectTimeout = 2000
        connection.readTimeout = 2000
        val document: Document = connection.inputStream.use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
        }
        val name = document.getElementsByTagName("friendlyName").item(0)?.textContent ?: location
        val udn = document.getElementsByTagName("UDN").item(0)?.textContent
        val id = (udn ?: usn?.substringBefore("::") ?: location).removePrefix("uuid:")
        UpnpService(id, Uri.parse(location).host ?: "", name, location, document)
    } catch (e: Exception) {
        null
    }
}
