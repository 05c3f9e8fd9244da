package app.settings

import android.app.Activity
import app.connection.state.ViewActionLambda
import databinding.ActivitySettingsBinding

/**
 * The menu rows of the settings screen.
 */
class SettingsMenuHandler(@JvmField val activity: Activity) {
    fun bind(binding: ActivitySettingsBinding) {
        val removeAds = ViewActionLambda(this, 28)
        binding.removeAdsTV.setOnClickListener { removeAds.invoke(it) }
    }
}
