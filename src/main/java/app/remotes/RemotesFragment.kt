/*
 * Builds the remotes list inside a SmartOnlineContainerActivity. Each button opens a child screen
 * or an alert through that host, and a status view is added at the top. Actions look up the host
 * again at click time and do nothing when the activity is of another type.
 */
package app.remotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.connection.state.ViewActionLambda
import app.databinding.FragmentRemotesBinding
import app.ircontrol.IrRemoteFragment
import app.keyboard.KeyboardController
import app.pages.PageFragment
import app.presentation.CursorKeyboardFragment
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import app.alerts.ActionAlert
import com.bravovik.remoteforsony.R
import app.smart.SmartStatusCallback
import app.status.StatusView
import com.bravovik.remoteforsony.App
import buttons.ButtonsFragment
import com.bravovik.remoteforsony.topbar.TopBarActionListener
import host.ChildScreen

/**
 * The list of remotes: the last one used, the media remote, the cursor keyboard, a page and the
 * IR remote.
 */
class RemotesFragment : Fragment(), ChildScreen, TopBarActionListener {
    /** The name of the last remote used, as last read from the preferences. */
    var lastRemoteName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRemotesBinding.inflate(inflater, container, false)
        // The last-remote button runs the action lambda bound to this fragment.
        val showLastRemote = ViewActionLambda(this, 24)
        binding.lastRemoteBtn.setOnClickListener { showLastRemote.invoke(it) }
        binding.mediaBtn.setOnClickListener {
            host()?.let { host ->
                val alert = ActionAlert(host, R.string.media_alert, R.string.media_open)
                // The alert's action runs the lambda bound to the host activity. The alert appears
                // only if the host has a root layout.
                alert.userOnActionClick = ViewActionLambda(host, 10)
                host.rootLayout()?.let { alert.show(it) }
            }
        }
        binding.keyboardBtn.setOnClickListener {
            host()?.let { host ->
                host.showChild(CursorKeyboardFragment())
                // The keyboard alert is offered on every opening of the keyboard until its stored
                // flag says dismissed.
                KeyboardController(host).showAlertIfNeeded()
            }
        }
        binding.pageBtn.setOnClickListener { host()?.showChild(PageFragment(), true) }
        binding.irBtn.setOnClickListener { host()?.showChild(IrRemoteFragment()) }
        binding.buttonsBtn.setOnClickListener { host()?.showChild(ButtonsFragment()) }
        // The state is read once, when the view is created: a key controller means CONNECTED,
        // otherwise an active controller means DISCONNECTED, and neither means NO_DEVICE. For
        // example, with keyController null and activeController set, the view shows DISCONNECTED.
        host()?.let { host ->
            val status = StatusView(host)
            status.callback = SmartStatusCallback(host)
            status.show(
                when {
                    App.keyController != null -> StatusView.State.CONNECTED
                    App.activeController != null -> StatusView.State.DISCONNECTED
                    else -> StatusView.State.NO_DEVICE
                }
            )
            // Index 0 makes the status view the first child of the root, ahead of the buttons.
            binding.root.addView(status, 0)
        }
        return binding.root
    }

    /**
     * A safe cast, so any other activity, or none after detaching, gives null.
     */
    private fun host() = activity as? SmartOnlineContainerActivity

    /** The top bar's action, shown with the last-remote dialog, puts the bar back. */
    override fun onActionClicked() {
        // Hides the top bar's actions again.
        host()?.topBar()?.setActionsVisible(false, null)
    }

    override fun isFullScreen() = false
}
