package searching

import com.bravovik.remoteforsony.search.SearchActivityNew
import helpers.FadeAnimations

/**
 * Runs when the refresh icon has faded out: while [refreshing] the progress shows in its place;
 * otherwise the icon comes back (the search can be run again) and the progress hides.
 * [immediately] skips the fade-in.
 */
class RefreshIconEndAction(val activity: SearchActivityNew, val refreshing: Boolean, val immediately: Boolean) : Runnable {
    override fun run() {
        val binding = activity.binding
        if (refreshing) {
            binding.progressBar.alpha = 1f
        } else {
            binding.progressBar.alpha = 0f
            if (immediately) binding.refreshIV.alpha = 1f
            FadeAnimations.fadeIn(binding.refreshIV, 0L, null, 15)
            FadeAnimations.fadeIn(binding.refreshTV, 0L, null, 15)
        }
    }
}
