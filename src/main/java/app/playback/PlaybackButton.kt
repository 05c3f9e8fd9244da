package app.playback

/** The slideshow's playback buttons; [tag] is the tag their views carry. */
enum class PlaybackButton(val tag: Int) {
    MUSIC(0),
    PLAY(1),
    PAUSE(2);

    companion object {
        @JvmStatic
        fun fromTag(tag: Int): PlaybackButton? = entries.firstOrNull { it.tag == tag }
    }
}
