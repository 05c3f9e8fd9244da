package slideshow

import android.media.MediaPlayer

/** Marks the music player prepared and hands it to [onPrepared]. */
class PreparedListener(private val onPrepared: (Any?) -> Unit) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        (mp as? TrackPlayer)?.prepared = true
        onPrepared.invoke(mp)
    }
}
