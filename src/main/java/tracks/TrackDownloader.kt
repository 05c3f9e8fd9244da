package tracks

import android.content.Context
import downloads.TrackDownloads
import media.Track
import java.io.File

/**
 * Downloads a music track into filesDir/cast/slideshow/music_tracks, where the player finds it.
 */
class TrackDownloader(private val context: Context) {
    var listener: Any? = null

    fun download(track: Track, callback: DownloadCallback) {
        val task = track.ref.getFile(File(context.filesDir, "cast/slideshow/music_tracks/" + track.fileName))
        TrackDownloads.tasks[track.fileName] = task
        task.task
            .addOnSuccessListener {
                TrackDownloads.tasks.remove(track.fileName)
                callback(null)
            }
            .addOnFailureListener {
                TrackDownloads.tasks.remove(track.fileName, task)
                callback(it)
            }
    }
}
