package remote

import androidx.fragment.app.Fragment
import screens.FeatureHost
import screens.RemoteControlScreen

/** The host that sends [screen]'s commands to the TV. */
fun findActionHandler(screen: RemoteControlScreen): FeatureHost? = (screen as? Fragment)?.activity as? FeatureHost
