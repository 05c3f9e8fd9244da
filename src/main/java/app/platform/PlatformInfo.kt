package app.platform

/** The platform the connected TV runs. */
typealias PlatformInfo = UserPlatform
