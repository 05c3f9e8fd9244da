package activity

import com.bravovik.remoteforsony.topbar.TopBarView

/**
 * A screen that carries the top bar.
 */
interface ActivityHost {
    fun getTopBarView(): TopBarView?
}
