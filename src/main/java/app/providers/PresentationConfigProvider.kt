package app.providers

/**
 * Tells which variant of the instructional presentations fits the connected TV.
 */
interface PresentationConfigProvider {
    class Config(@JvmField val variant: Int)

    fun presentationConfig(): Config?
}
