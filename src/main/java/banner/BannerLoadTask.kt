package banner

import com.bravovik.remoteforsony.search.SearchActivityNew
import services.BannerAds

/**
 * Loads a banner ad into a screen's ad container; [kind] 1 is the search screen.
 */
class BannerLoadTask(val kind: Int, val target: Any, val adUnitId: String) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as SearchActivityNew
                activity.bannerAd = BannerAds.loadBanner(activity, activity.binding.adContainer, adUnitId, null, 0)
            }
        }
    }
}
