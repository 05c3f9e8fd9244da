package searching

import com.bravovik.remoteforsony.search.SearchActivityNew
import singletons.Singletons

/**
 * A touch action of the search screen: kind 1 brings the content back to the top; the others
 * (the refresh control, the search tips) run the search again.
 */
class SearchTouchAction(val activity: SearchActivityNew, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.binding.scrollView.smoothScrollTo(0, 0)
            else -> {
                activity.stopDiscovery()
                activity.setRefreshing(true, false)
                Singletons.discoveryManager().start(activity)
            }
        }
    }
}
