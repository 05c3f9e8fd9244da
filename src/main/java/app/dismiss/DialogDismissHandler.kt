package app.dismiss

import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity

/**
 * Runs when a dialog of the remote host is gone; kind 2 takes the top bar out of dialog mode.
 */
class DialogDismissHandler(@JvmField val kind: Int, @JvmField val host: Any, @JvmField val target: Any?) : Runnable {
    override fun run() {
        (host as SmartOnlineContainerActivity).topBar()?.setActionsVisible(false, null)
    }
}
