package tracks

import android.content.Context
import app.cast.handlers.CastActionHandler
import downloads.TrackDownloads
import media.Track
import java.io.File

/**
 * Downloads a music track into filesDir/cast/slideshow/music_tracks, where the player finds it;
 * the result goes through CastActionHandler kinds 3 and 2 to the callback, and is logged to the
 * analytics of [listener]'s activity.
 */
class TrackDownloader(private val context: Context) {
    var listener: Any? = null

    fun download(track: Track, callback: DownloadCallback) {
        val file = File(context.filesDir, "cast/slideshow/music_tracks/" + track.fileName)
        val task = track.ref.getFile(file)
        TrackDownloads.tasks[track.fileName] = task
        val done = CastActionHandler(this, track, callback)
        task.task
            .addOnSuccessListener { CastActionHandler(track.fileName, done, file).invoke(null as Any?) }
            .addOnFailureListener {
                TrackDownloads.tasks.remove(track.fileName, task)
                done.invoke(Result.failure<File>(it))
            }
    }
}
