package app.cast.helpers

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Fetches a file of the user's Google storage with an API access token.
 */
class TokenFetcher {

    /**
     * GETs [url] for [deviceId] and [name] with the bearer [token] on a background thread and hands
     * [callback] a Result with the bytes, or the failure.
     */
    fun fetch(url: String, token: String, deviceId: String, name: String, callback: (Any?) -> Unit) {
        Thread {
            callback(runCatching {
                val query = "deviceId=" + URLEncoder.encode(deviceId, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
                val connection = URL(url + (if ('?' in url) "&" else "?") + query).openConnection() as HttpURLConnection
                connection.setRequestProperty("Authorization", "Bearer $token")
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                if (connection.responseCode != 200) throw Exception("HTTP " + connection.responseCode)
                connection.inputStream.use { it.readBytes() }
            })
        }.start()
    }
}
