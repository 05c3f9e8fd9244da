package app.cast.transport

/**
 * The renderer that casts go to: the AVTransport control URL found by discovery, null until then.
 */
object Transport {
    @JvmStatic
    var url: String? = null
}
