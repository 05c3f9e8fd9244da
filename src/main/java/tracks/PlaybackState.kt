package tracks

/** What a music row's button does next. */
enum class PlaybackState {
    REMOVE,
    PLAY,
    PAUSE,
    DOWNLOAD
}
