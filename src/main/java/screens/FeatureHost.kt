package screens

import android.widget.RelativeLayout
import app.buttons.ButtonType
import app.command.ActionCommand

/** The activity that hosts the feature screens. */
interface FeatureHost : hosts.HostScreen {
    /** The remote's buttons were laid out in [container]. */
    fun remoteActivityDidLoaded(container: RelativeLayout)

    /** Sends [command], given as [type], to the TV. */
    fun sendCommand(command: ActionCommand, type: ButtonType, extra: Any?)
}
