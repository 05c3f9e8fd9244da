package screens

/**
 * A screen that tells which [ScreenMode] it is.
 */
interface ScreenModeProvider {
    val screenMode: ScreenMode
}
