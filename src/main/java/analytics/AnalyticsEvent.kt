package analytics

/** The events the app logs, under their analytics names. */
enum class AnalyticsEvent(private val event: String) {
    CAST_TRACK_DOWNLOAD("cast_track_download");

    fun eventName(): String = event
}
