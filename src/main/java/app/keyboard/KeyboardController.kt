/*
 * Shows the keyboard alert over the smart remote's root layout until a stored flag marks it
 * dismissed. The flag sits in the app preferences under one key, read by isDismissed and written
 * by setDismissed.
 */
package app.keyboard

import app.alerts.CancelableAlert
import app.connection.state.ViewActionLambda
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R

/**
 * Tells once how the keyboard reaches the TV; cancelling the alert keeps it from showing again.
 */
class KeyboardController(private val host: SmartOnlineContainerActivity) {
    fun isDismissed() = App.prefs.getBoolean(KEY, false)

    fun setDismissed(dismissed: Boolean) {
        App.prefs.edit().putBoolean(KEY, dismissed).apply()
    }

    fun showAlertIfNeeded() {
        if (isDismissed()) return
        // With no root layout yet there is nowhere to attach the alert, so nothing is shown and
        // the flag stays unchanged.
        val root = host.rootLayout() ?: return
        val alert = CancelableAlert(host, R.string.keyboard_alert)
        alert.userOnCancelBtnClick = ViewActionLambda(this, 11)
        alert.show(root)
    }

    companion object {
        private const val KEY = "keyboard_alert_dismissed"
    }
}
