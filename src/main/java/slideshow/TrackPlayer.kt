package slideshow

import android.media.MediaPlayer

/** The slideshow's music player; [path] is the file it holds, [prepared] once it can play. */
class TrackPlayer : MediaPlayer() {
    var path: String? = null
        private set
    var prepared = false

    override fun setDataSource(path: String) {
        super.setDataSource(path)
        this.path = path
    }

    override fun reset() {
        super.reset()
        path = null
        prepared = false
    }
}
