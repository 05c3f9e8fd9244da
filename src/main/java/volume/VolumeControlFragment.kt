/*
 * Inflates the volume bar and routes its touches to SwitchTouchListener kind 3. handleVolumeTouch
 * hands each touch, with the pressed half and its key, to pressVolumeHalf. It also passes the
 * fragment's lifecycleScope, which is cancelled when the fragment is destroyed.
 */
package volume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.control.KeyCode
import app.remote.touch.SwitchTouchListener
import databinding.PlayerVolumeBinding
import player.pressVolumeHalf

/**
 * The volume control: a bar whose lower half turns the volume down and higher half up.
 */
class VolumeControlFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: PlayerVolumeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PlayerVolumeBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.root.setOnTouchListener(SwitchTouchListener(this, 3))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment object lives on.
        binding = null
    }

    fun handleVolumeTouch(event: MotionEvent, half: AppCompatImageView, key: KeyCode) =
        pressVolumeHalf(lifecycleScope, event, half, key)
}
