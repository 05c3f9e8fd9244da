@file:JvmName("Helpers")

package extensions

import android.view.ViewGroup
import app.dialog.PopupBase
import castdevice.CastDevice

/**
 * Ends the cast on this device; a [reason] is reported to it first unless [silent].
 */
fun CastDevice.disconnect(silent: Boolean = false, reason: Exception? = null) {
    if (reason != null && !silent) reportError(reason)
    connected.value = false
}

/**
 * Shows [dialog] over [root]; [onShown] runs once it is in place. [mask] is the defaults mask of
 * the call form.
 */
fun showDialog(dialog: PopupBase, root: ViewGroup, animated: Boolean, onShown: Runnable?, mask: Int) {
    dialog.show(root, animated)
    onShown?.run()
}
