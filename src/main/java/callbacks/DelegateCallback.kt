package callbacks

import stripshared.StripPanelController

/**
 * A callback to [target]; [kind] selects it. Kind 22: the strip panel closed.
 */
class DelegateCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            22 -> (target as StripPanelController).onPanelClosed()
        }
    }
}
