package slideshow

/** Told when the slideshow music starts playing. */
fun interface PlaybackListener {
    fun onPlay()
}
