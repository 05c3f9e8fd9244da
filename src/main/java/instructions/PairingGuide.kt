package instructions

import java.io.Serializable

/**
 * A step-by-step pairing guide for one TV brand: its title, the buttons to press with their
 * instructions, and a video.
 */
class PairingGuide(
    val brand: String,
    val titleRes: Int,
    val buttons: ArrayList<Int>,
    val buttonsInstructions: ArrayList<Int>,
    val videoId: String,
    val isVideoShown: Boolean,
) : Serializable
