package navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on a screen: kind 7 (the search screen) leaves it.
 */
class BackPressCallback(val target: Any, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            7 -> (target as Activity).finish()
        }
    }
}
