package providers

import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import services.BannerAds

/**
 * The app's providers of outside services: ads and remote config.
 */
object Providers {
    /** Remote config defaults that ship with the app. */
    private val REMOTE_CONFIG_DEFAULTS = mapOf<String, Any>(
        "ADS_banner_search" to "banner_search",
    )

    private val ads = AdsProvider()

    @JvmStatic
    fun ads(): AdsProvider = ads

    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().also { it.setDefaultsAsync(REMOTE_CONFIG_DEFAULTS) }

    /** Ads show while the remove-ads product is not owned. */
    class AdsProvider {
        fun isEnabled(): Boolean = !BillingClient.isOwned(BannerAds.REMOVE_ADS_PRODUCT)
    }
}
