package callbacks

/** Receives an image's scale and bytes: a plain function of the two. */
typealias SizedImageCallback = (Double, ByteArray) -> Unit
