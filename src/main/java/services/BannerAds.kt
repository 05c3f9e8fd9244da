package services

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Banner ads of the screens. Nothing is shown once the remove-ads product is owned.
 */
object BannerAds {
    /** The product that removes the ads. */
    const val REMOVE_ADS_PRODUCT = "remove_ads"

    /**
     * Loads a banner for [bannerId] into [container]; [onLoaded] runs once it is placed.
     * [mask] is the defaults mask of the call form and changes nothing here.
     */
    @JvmStatic
    fun loadBanner(activity: Activity, container: FrameLayout, bannerId: String, onLoaded: Runnable?, mask: Int): AdView? =
        place(AdView(activity), container, bannerId, ViewGroup.LayoutParams.WRAP_CONTENT, onLoaded)

    /** Loads an inline banner whose height is the dimension [heightRes]. */
    @JvmStatic
    fun loadInlineBanner(fragment: Fragment, container: FrameLayout, bannerId: String, onLoaded: Runnable?, heightRes: Int): AdView? {
        val context = fragment.context ?: return null
        return place(AdView(context), container, bannerId, context.resources.getDimensionPixelSize(heightRes), onLoaded)
    }

    private fun place(banner: AdView, container: FrameLayout, bannerId: String, height: Int, onLoaded: Runnable?): AdView? {
        if (BillingClient.isOwned(REMOVE_ADS_PRODUCT)) {
            container.visibility = android.view.View.GONE
            return null
        }
        banner.adUnitId = bannerId
        container.removeAllViews()
        container.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        container.visibility = android.view.View.VISIBLE
        banner.loadAd(AdRequest.Builder().build())
        onLoaded?.run()
        return banner
    }
}
