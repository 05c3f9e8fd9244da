package screens

import android.widget.RelativeLayout
import app.buttons.ButtonType
import app.command.ActionCommand
import com.bravovik.remoteforsony.topbar.TopBarView

/** The activity that hosts the feature screens; the top bar's presenters find their bar here. */
interface FeatureHost : hosts.HostScreen, activity.ActivityHost {
    /** The remote's buttons were laid out in [container]. */
    fun remoteActivityDidLoaded(container: RelativeLayout)

    /** Sends [command], given as [type], to the TV. */
    fun sendCommand(command: ActionCommand, type: ButtonType, extra: Any?)

    /** A host without a top bar has none. */
    override fun getTopBarView(): TopBarView? = null
}
