/*
 * Keeps one BillingClient for the activity. onCreate asks whether the remove-ads product is
 * already owned, and the buy button runs the purchase flow. A result that reports ownership closes
 * the screen. A not-owned query hides the loading container, and a purchase that fails launches
 * the notice coroutine.
 */
package com.bravovik.remoteforsony.removeads

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.removeads.RemoveAdsRunnable
import app.removeads.ShowRemoveAdsDialogCoroutine
import bindings.RemoveAdsBinding
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import services.BannerAds

/**
 * Offers the purchase that removes the ads: shows the loading container while the store is
 * asked, then the actions. A purchase that does not go through shows the remove-ads notice.
 */
class RemoveAdsActivity : BaseActivity() {
    @JvmField
    var binding: RemoveAdsBinding? = null

    /**
     * Set in onCreate, before the query or any click can use it.
     */
    private lateinit var billing: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RemoveAdsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        billing = BillingClient(this)
        RemoveAdsRunnable(this, null, 0).run()
        billing.queryPurchase(BannerAds.REMOVE_ADS_PRODUCT) { owned ->
            if (owned) {
                finish()
            } else {
                // The lambda captures the local non-null binding, not the nullable field.
                RemoveAdsRunnable(this, { binding.loadingContainer.visibility = View.GONE }, 1).run()
            }
        }
        binding.buyBtn.setOnClickListener {
            billing.launchBillingFlow(this, BannerAds.REMOVE_ADS_PRODUCT) { owned ->
                if (owned) {
                    finish()
                } else {
                    // Launched in lifecycleScope, so the coroutine is cancelled if the activity is
                    // destroyed first.
                    @Suppress("UNCHECKED_CAST")
                    lifecycleScope.launch(block = ShowRemoveAdsDialogCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
