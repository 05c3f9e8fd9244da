package app.instructions

/**
 * One page of an instructional presentation: header, text and illustration.
 */
class PresentationPage(@JvmField val headerRes: Int, @JvmField val contentRes: Int, @JvmField val illustrationRes: Int)
