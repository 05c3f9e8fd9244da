package host

/**
 * A screen shown in the home screen's child container.
 */
interface ChildScreen {
    /** True when the screen covers the top bar too. */
    fun isFullScreen(): Boolean
}
