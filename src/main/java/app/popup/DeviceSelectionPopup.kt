/*
 * An animated popup on the shared alert layout with the icon and action button hidden. Only the
 * title, the message and a cancel button remain.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogAlertBinding
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity

/**
 * Slides in over the smart remote to let the user pick another TV.
 */
class DeviceSelectionPopup(activity: SmartOnlineContainerActivity) : AnimatedPopupView(activity) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(activity), this, true)

    init {
        binding.iconIV.visibility = View.GONE
        binding.actionBtn.visibility = View.GONE
        binding.titleTV.setText(R.string.device_selection_title)
        binding.messageTV.setText(R.string.device_selection_text)
        binding.cancelBtn.setText(android.R.string.cancel)
        // Cancel is the only control, and it just closes the popup.
        binding.cancelBtn.setOnClickListener { close() }
    }
}
