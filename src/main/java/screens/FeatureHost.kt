package screens

import android.widget.RelativeLayout

/** The activity that hosts the feature screens. */
interface FeatureHost {
    /** The remote's buttons were laid out in [container]. */
    fun remoteActivityDidLoaded(container: RelativeLayout)
}
