package app.feature

import app.media.MediaType
import screens.FeatureScreen
import tabs.RemoteTab

/** The remote-control feature screen as its host sees it. */
interface RemoteControl : FeatureScreen {
    /** Called by the host once it shows the screen. */
    fun setupViewBinding()

    val isDpadEnabled: Boolean

    fun hasVolumeControl(): Boolean

    val mediaType: MediaType

    /** Called by the host once the screen's views are laid out. */
    fun onViewReady()

    /** Called by the host when it starts hiding the screen. */
    fun onHideStart()

    override fun currentFeature(): RemoteTab = RemoteTab.REMOTE
}
