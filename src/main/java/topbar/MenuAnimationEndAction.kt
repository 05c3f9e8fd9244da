package topbar

/**
 * Runs when the menu's list has finished animating: kind 1 after it opened (its items take a tap
 * and the bar's buttons can close it), kind 0 after it closed (the bar's buttons can open it).
 */
internal class MenuAnimationEndAction(private val adapter: TopBarMenuAdapter, private val kind: Int) : Runnable {
    override fun run() {
        adapter.menuOpen = true
        if (kind == 1) adapter.selectionPending = true
    }
}
