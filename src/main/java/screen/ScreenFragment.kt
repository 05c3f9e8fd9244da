package screen

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A screen that acts when a press on it is released: the release shows at once, the action runs
 * in the screen's scope, and no other release counts while it runs or while the screen is off.
 */
abstract class ScreenFragment : Fragment() {
    @Volatile
    var isBusy = false
    var isDisabled = false

    /** Shows that the press was taken. */
    open fun handleRelease() {
        view?.isPressed = false
    }

    /** The screen's action. */
    abstract suspend fun performAction()

    /** Makes a release on [surface] run the action. */
    fun bindSurface(surface: View) {
        surface.setOnTouchListener(app.remote.touch.SwitchTouchListener(this, 1))
    }
}
