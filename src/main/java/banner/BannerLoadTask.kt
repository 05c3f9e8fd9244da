package banner

import com.bravovik.remoteforsony.search.SearchActivityNew
import com.google.android.gms.ads.AdView

/**
 * Loads a banner ad into a screen's ad container; [kind] 1 is the search screen.
 */
class BannerLoadTask(val kind: Int, val target: Any, val adUnitId: String) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as SearchActivityNew
                val banner = AdView(activity)
                banner.setAdUnitId(adUnitId)
                activity.binding.adContainer.addView(banner)
                activity.bannerAd = banner
                banner.loadAd()
            }
        }
    }
}
