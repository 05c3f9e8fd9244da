package app.settings

import android.app.Activity
import android.content.Intent
import app.connection.state.ViewActionLambda
import com.bravovik.remoteforsony.form.FormActivity
import databinding.ActivitySettingsBinding

/**
 * The menu rows of the settings screen: remove ads and the feedback form.
 */
class SettingsMenuHandler(@JvmField val activity: Activity) {
    fun bind(binding: ActivitySettingsBinding) {
        val removeAds = ViewActionLambda(this, 28)
        binding.removeAdsTV.setOnClickListener { removeAds.invoke(it) }
        binding.feedbackTV.setOnClickListener { activity.startActivity(Intent(activity, FormActivity::class.java)) }
    }
}
