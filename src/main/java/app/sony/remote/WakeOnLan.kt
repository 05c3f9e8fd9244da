package app.sony.remote

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Sends wake-on-LAN magic packets: 6 bytes 0xFF, then the MAC 16 times, over UDP to port 9 of the
 * broadcast address, or to the address in system property tv.wol.address (host:port) when set.
 */
object WakeOnLan {
    fun send(mac: String?, ip: String, macBytes: ByteArray) {
        val target = if (macBytes.size == 6) macBytes else parseHexString(mac ?: "")
        if (target.size != 6) throw IllegalArgumentException("Invalid MAC $mac")
        val packet = ByteArray(6 + 16 * 6) { i -> if (i < 6) 0xFF.toByte() else target[(i - 6) % 6] }
        val address = System.getProperty("tv.wol.address") ?: "255.255.255.255:9"
        val host = address.substringBeforeLast(':')
        val port = address.substringAfterLast(':').toInt()
        println("Wake-on-LAN for $ip to $address")
        DatagramSocket().use { socket ->
            socket.broadcast = true
            socket.send(DatagramPacket(packet, packet.size, InetAddress.getByName(host), port))
        }
    }
}

/**
 * The bytes of a hex string such as a MAC ("a0:b1:c2:d3:e4:f5"); separators are skipped.
 */
fun parseHexString(text: String): ByteArray {
    val digits = text.filter { Character.digit(it, 16) >= 0 }
    return ByteArray(digits.length / 2) { i -> digits.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}
