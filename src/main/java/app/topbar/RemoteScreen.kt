package app.topbar

import screens.FeatureScreen
import tasks.TaskHost

/**
 * A remote screen under the top bar: it runs posted work through its task host.
 */
interface RemoteScreen : RemoteScreenContract, FeatureScreen {
    fun taskHost(): TaskHost?
}
