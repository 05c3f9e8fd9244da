package smart

import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity

/** Button actions of the smart remote's popups: 0, the invalid-host popup, lets the user pick another TV. */
class ActivityAction(private val activity: SmartOnlineContainerActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.showDeviceSelection()
    }
}
