package tasks

import com.bravovik.remoteforsony.topbar.RecentlyUpdatedFeatures
import com.bravovik.remoteforsony.topbar.TopBarView
import feature.Feature

/**
 * Top bar steps run a little later: kind 3 shows the feature (target) as the bar's title (payload
 * is the bar); kind 4 shows the title's red dot when one of the bar's features has news, then runs
 * payload (a Runnable) if any.
 */
class DelayedAction(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (payload as TopBarView).setFeature(target as Feature)
            4 -> {
                val topBar = target as TopBarView
                val updated = RecentlyUpdatedFeatures.names()
                val hasNews = topBar.features?.any { it.name in updated } == true
                topBar.binding.titlesRedDotIndicator.visibility = if (hasNews) android.view.View.VISIBLE else android.view.View.GONE
                (payload as Runnable?)?.run()
            }
        }
    }
}
