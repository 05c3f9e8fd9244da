package screens

/**
 * Which screen is showing.
 */
enum class ScreenMode { SEARCH }
