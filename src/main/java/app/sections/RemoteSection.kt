package app.sections

/**
 * The sections of the remote host screen.
 */
enum class RemoteSection {
    REMOTES,
    MEDIA,
}
