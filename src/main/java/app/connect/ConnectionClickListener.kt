package app.connect

import android.view.View

import com.bravovik.remoteforsony.connect.ConnectionActivity

import connection.ConnectSelected

import utils.ViewUtils

import views.ViewAnimations

/**
 * kind 0 always connects. kind 1 connects unless ConnectSelected is current. Any other kind
 * returns the flipper to its first child and animates the status text and the icon click.
 */
class ConnectionClickListener(private val activity: ConnectionActivity, private val kind: Int): (View) -> Unit {
    override fun invoke(view: View) {
        val activity = activity
        when (kind) {
            0 -> activity.performConnect()
            1 -> if (activity.viewModel.searchState.value is ConnectSelected) println("Currently disabled!") else activity.performConnect()
            else -> {
                activity.binding.flipper.displayedChild = 0
                ViewUtils.animateView(activity.binding.statusTv, 0L, null, 15)
                ViewAnimations.animateClick(
                    activity.binding.iv,
                    ConnectionActivityAction(activity, 4),
                    ConnectionActivityAction(activity, 5),
                    1
                )
            }
        }
    }
}
