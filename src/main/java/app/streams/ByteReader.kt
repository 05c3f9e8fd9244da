package app.streams

/** A byte source that can skip ahead. */
interface ByteReader {
    fun skipBytes(count: Int)
}

/** Skips one encoded field of a [ByteReader]. */
interface FieldSkipper {
    fun skipField(reader: ByteReader, length: Int, value: Any?, tag: Int): Int
}
