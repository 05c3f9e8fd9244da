package screens

import android.view.View

/**
 * A screen of the smart remote that the top bar and the touch pad act on.
 */
interface RemoteControlScreen {
    /** The popup the screen shows under the top bar, if any. */
    fun findPopup(): View?
}
