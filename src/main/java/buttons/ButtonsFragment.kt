/*
 * Builds a row of remote buttons in btnsContainer, one per entry of KEYS, each drawn with the ART
 * entry at the same index. After that it posts TaskRunnable kind 28 on the container.
 */
package buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.control.KeyCode
import app.remote.touch.RemoteButtonView
import app.tasks.TaskRunnable
import com.bravovik.remoteforsony.R
import databinding.ButtonsBinding
import host.ChildScreen

/**
 * A row of plain remote buttons; once laid out the host is told and the screen animates in.
 */
class ButtonsFragment : Fragment(), ChildScreen {
    var binding: ButtonsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ButtonsBinding.inflate(inflater, container, false)
        this.binding = binding
        // Each button is a square 56 dp wide, converted to pixels; at density 2 that is 112 px.
        val size = (resources.displayMetrics.density * 56).toInt()
        KEYS.forEachIndexed { i, key ->
            val button = RemoteButtonView(requireContext(), key, lifecycleScope)
            button.id = View.generateViewId()
            button.contentDescription = key.name
            // KEYS and ART must keep the same length and order, or a button gets the wrong image
            // or the lookup overflows.
            button.setImageResource(ART[i])
            val params = RelativeLayout.LayoutParams(size, size)
            // Buttons sit side by side by offset: at 112 px, the third button (i = 2) starts at
            // 224 px.
            params.leftMargin = i * size
            binding.btnsContainer.addView(button, params)
        }
        // Posting defers the step until after this method returns, so it runs once the container
        // is attached.
        binding.btnsContainer.post(TaskRunnable(28, this, binding))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun isFullScreen() = false

    companion object {
        private val KEYS = listOf(KeyCode.BACK, KeyCode.HOME, KeyCode.MUTE, KeyCode.CHANNELUP, KeyCode.CHANNELDOWN)
        private val ART = listOf(R.drawable.remote_button_back, R.drawable.remote_button_home, R.drawable.remote_button_mute,
            R.drawable.remote_button_channel_up, R.drawable.remote_button_channel_down)
    }
}
