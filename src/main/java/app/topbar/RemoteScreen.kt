package app.topbar

import androidx.fragment.app.Fragment
import bindings.ScreenBinding
import screens.FeatureScreen
import tasks.TaskHost
import topstrip.adapter.StripController
import topstrip.adapter.StripHost

/**
 * A remote screen under the top bar: it carries the top strip, whose [stripController] it hosts,
 * and runs posted work through its task host.
 */
abstract class RemoteScreen : Fragment(), RemoteScreenContract, FeatureScreen, StripHost {
    @JvmField
    val stripController = StripController().apply { host = this@RemoteScreen }

    /** The screen's views, while it has them. */
    @JvmField
    var binding: ScreenBinding? = null

    abstract fun taskHost(): TaskHost?
}
