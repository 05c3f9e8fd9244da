package panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.control.KeyCode
import app.remote.touch.SwitchTouchListener
import com.bravovik.remoteforsony.R
import databinding.ExpandableVolumeBinding
import kotlinx.coroutines.launch
import com.bravovik.remoteforsony.App

/**
 * The expandable list's volume bar: a touch on a half names the change and sends its key.
 */
class ExpandableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var binding: ExpandableVolumeBinding? = ExpandableVolumeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding!!.root.setOnTouchListener(SwitchTouchListener(this, 4))
    }

    /** [labelRes] names the half: volume up or volume down. */
    fun handleVolumeTouch(labelRes: Int, event: MotionEvent, half: View) {
        if (event.action != MotionEvent.ACTION_UP) return
        binding?.volumeLabelTV?.setText(labelRes)
        val key = if (labelRes == R.string.volume_up) KeyCode.VOLUP else KeyCode.VOLDOWN
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch { App.keyController?.sendKey(key) }
    }
}
