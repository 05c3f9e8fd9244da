package connection

/**
 * A connection that can carry voice: its voice channel, or null when it has none.
 */
fun interface VoiceConnectionProvider {
    fun voiceChannel(): VoiceChannel?
}
