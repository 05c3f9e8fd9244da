/*
 * A LinearLayout that inflates view_devices_header into itself while it is built, then wraps
 * itself in a DevicesHeaderBinding.
 */
package deviceadapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bravovik.remoteforsony.R
import databinding.DevicesHeaderBinding

/**
 * The header above a device list.
 */
class DevicesHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding: DevicesHeaderBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_devices_header, this, true)
        // Runs after the inflate above so the header's children already exist when bind looks them
        // up.
        binding = DevicesHeaderBinding.bind(this)
    }
}
