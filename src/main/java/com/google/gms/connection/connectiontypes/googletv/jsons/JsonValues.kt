package com.google.gms.connection.connectiontypes.googletv.jsons

/**
 * Values taken from the TV session's JSON messages, by key; null for a key not received.
 */
object JsonValues {
    private val values = HashMap<String, Any>()

    @JvmStatic
    fun get(key: String): Any? = values[key]
}
