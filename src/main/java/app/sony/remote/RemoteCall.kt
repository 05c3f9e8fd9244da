package app.sony.remote

import app.network.ResponseCallback
import app.network2.StringBodyRequest
import async.ResponseTarget
import com.android.volley.RequestQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import textresults.StringResult

/**
 * One IRCC key request: a SOAP X_SendIRCC with [command] posted to http://ip/sony/IRCC with the
 * pre-shared key [psk]. Blocks until Volley answers (on the main thread), so run it off the main
 * thread.
 */
class RemoteCall(
    private val queue: RequestQueue,
    private val command: String,
    private val ip: String,
    private val psk: String,
) {
    fun send(): StringResult {
        val body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>$command</IRCCCode>" +
            "</u:X_SendIRCC></s:Body></s:Envelope>"
        val headers = hashMapOf(
            "X-Auth-PSK" to psk,
            "SOAPACTION" to "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"",
        )
        val done = CountDownLatch(1)
        var answer: StringResult? = null
        val target = ResponseTarget { answer = it as StringResult; done.countDown() }
        queue.add(StringBodyRequest("http://$ip/sony/IRCC", HashMap(headers), body,
            ResponseCallback(target, 2), ResponseCallback(target, 3)))
        if (!done.await(30, TimeUnit.SECONDS)) return StringResult(Exception("Timeout"), null)
        return answer!!
    }
}
