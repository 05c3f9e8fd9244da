package tabs

/** The tabs (features) of the smart remote. */
enum class RemoteTab {
    REMOTE,
    TOUCH_PAD,
    MEDIA,
    APPS,
    CAST,
}
