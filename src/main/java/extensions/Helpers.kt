@file:JvmName("Helpers")

package extensions

import castdevice.CastDevice

/**
 * Ends the cast on this device; a [reason] is reported to it first unless [silent].
 */
fun CastDevice.disconnect(silent: Boolean = false, reason: Exception? = null) {
    if (reason != null && !silent) reportError(reason)
    connected.value = false
}
