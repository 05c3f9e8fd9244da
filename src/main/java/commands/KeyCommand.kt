package commands

/**
 * A key named by voice, pressed repeatCount times.
 */
data class KeyCommand(val key: String, val repeatCount: Int)
