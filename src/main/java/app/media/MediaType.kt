package app.media

/** The kind of content a remote feature screen controls. */
enum class MediaType {
    MEDIA,
}
