/*
 * Routes a top bar tap according to the kind fixed at construction. Kind 0 forwards it to the top
 * bar's action callback, kind 1 reports it to the hosting activity, and any other kind opens
 * SettingsActivity with a "sender_tag" extra of 2. invoke delegates to onClick, so an instance can
 * be passed as a click lambda.
 */
package topbar

import android.app.Activity
import android.content.Intent
import android.view.View

import com.bravovik.remoteforsony.settings.SettingsActivity
import com.bravovik.remoteforsony.topbar.TopBarView

import mainscreen.ActivityHost

internal class TopBarClickListener(private val topBar: TopBarView, private val kind: Int) :
    (View) -> Unit {

    fun onClick(view: View) {
        when (kind) {
            0 -> {
                val callback = topBar.actionCallback
                if (callback != null) {
                    callback.onActionClicked()
                }
            }
            1 -> {
                val cb = topBar.callback
                if (cb != null) {
                    (cb as ActivityHost).onTopBarClick(null)
                }
            }
            else -> {
                val cb = topBar.callback
                if (cb != null) {
                    // Assigning the cast host to Activity needs ActivityHost to be an Activity,
                    // which then serves as the intent's context and launcher.
                    val activity: Activity = cb as ActivityHost
                    val intent = Intent(activity, SettingsActivity::class.java)
                    intent.putExtra("sender_tag", 2)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun invoke(view: View) {
        onClick(view)
    }
}
