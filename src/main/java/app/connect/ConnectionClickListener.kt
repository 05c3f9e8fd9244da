/*
 * Handles clicks on the connection screen, with the behaviour fixed by kind at construction: 0
 * always connects, 1 connects with a guard, and any other value resets the status view and
 * animates the icon.
 */
package app.connect

import android.view.View

import com.bravovik.remoteforsony.connect.ConnectionActivity

import app.connection.state.PrepareToConnectEffect

import app.common.FadesAndStorage

import connecting.ActivityCallback
import views.ViewUtils

class ConnectionClickListener(private val activity: ConnectionActivity, private val kind: Int): (View) -> Unit {
    override fun invoke(view: View) {
        val activity = activity
        when (kind) {
            0 -> activity.performConnect()
            // While the search state shows a prepare-to-connect effect, the click only prints a
            // notice, so a connect already being prepared is not started twice.
            1 -> if (activity.viewModel.searchState.value is PrepareToConnectEffect) println("Currently disabled!") else activity.performConnect()
            else -> {
                // Flips back to the first child before fading in the status text, so the text and
                // icon animate on the visible page.
                activity.binding.flipper.displayedChild = 0
                FadesAndStorage.fadeIn(activity.binding.statusTv, 0L, null, 15)
                ViewUtils.animateIcon(
                    activity.binding.iv,
                    ActivityCallback(activity, 4),
                    ActivityCallback(activity, 5),
                    1
                )
            }
        }
    }
}
