package app.config

/** Buffer size bounds, in bytes (the range BitmapPoolHelper.createBufferPool clamps to). */
object AppConfig {
    val maxBufferSize: Lazy<Any> = lazy { 1048576 }
    val minBufferSize: Lazy<Any> = lazy { 4096 }
}
