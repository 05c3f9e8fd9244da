package downloads

/** The downloads under way, by request id (the track file name). */
object DownloadRequests {
    @JvmStatic
    val pending get() = TrackDownloads.tasks
}
