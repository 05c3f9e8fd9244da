package connecting

import android.content.Intent
import android.view.View
import app.common.FadesAndStorage
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.connect.ConnectionActivity

/**
 * Ends of the connection screen's animations: 0 the failure icon, 1 the ring's fade, 2 and 3 the
 * connected icon (the device name shows, then the remote screen opens), 4 and 5 the way back to
 * the first page (the icon resets, then a new attempt starts).
 */
class ActivityCallback(private val activity: ConnectionActivity, private val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        when (kind) {
            0 -> binding.iv.setImageResource(R.drawable.connection_failed_icon)
            1 -> binding.ringIV.visibility = View.GONE
            2 -> FadesAndStorage.fadeIn(binding.deviceNameText, 0L, null, 0)
            3 -> {
                activity.startActivity(Intent(activity, SmartOnlineContainerActivity::class.java))
                activity.finish()
            }
            4 -> binding.iv.setImageResource(R.drawable.connection_tv_icon)
            else -> activity.performConnect()
        }
    }
}
