package screens

import tabs.RemoteTab

/** A screen of the remote host that stands for one of its features (tabs). */
interface FeatureScreen {
    fun currentFeature(): RemoteTab
}
