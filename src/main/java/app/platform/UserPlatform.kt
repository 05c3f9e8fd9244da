package app.platform

/**
 * The kind of TV platform a connection reached.
 */
enum class UserPlatform {
    USER_PLATFORM_SONY_WEIRD,
    USER_PLATFORM_UNIDENTIFIED,
    USER_PLATFORM_ANDROID_TV_POLO,
    USER_PLATFORM_GOOGLE_TV_1,
}
