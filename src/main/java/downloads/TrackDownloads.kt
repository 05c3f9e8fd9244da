package downloads

import com.google.firebase.storage.FileDownloadTask

/** The track downloads under way, by file name. */
object TrackDownloads {
    @JvmField
    val tasks: MutableMap<String, FileDownloadTask> = HashMap()
}
