/*
 * Fragment for a media remote with a D-pad, play/pause, volume and a row of single-command
 * buttons, each sending a KeyCode through App.keyController. Touches go to RemoteTouchListener
 * instances (selector 0 for the D-pad, 1 for play/pause, 2 for volume) or to GestureTouchListener
 * instances. The RemoteTouchListener branches call back into showTouchFeedback, handleButtonTouch
 * and sendCommand. Those listeners share this fragment's mutable state (selectedView,
 * centerX/centerY, playing and pressedTags) and read binding. Because binding is null outside the
 * span from onCreateView to onDestroyView, each listener has to check it.
 */
package app.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.connection.state.ViewActionLambda
import app.common.FadesAndStorage
import app.control.ConnectedProvider
import app.control.KeyCode
import app.databinding.FragmentRemoteControlBinding
import app.device.DeviceType
import app.effects.ViewAnimator
import app.feature.RemoteControl
import app.media.MediaType
import app.tasks.TaskRunnable
import app.touch.GestureTouchListener
import app.util.saveLastOpenedFeature
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteControlFragment : Fragment(), RemoteControl {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding exposes it as nullable so
     * callbacks that outlive the view see null.
     */
    private var _binding: FragmentRemoteControlBinding? = null
    val binding
        get() = _binding

    /** The current selected D-pad view/icon */
    var selectedView: View? = null
    /**
     * D-pad split point in the pad's own coordinates, read by RemoteTouchListener; at the default
     * 0, every touch counts as lower-right.
     */
    var centerX: Float = 0f
    var centerY: Float = 0f
    /**
     * Flipped on each play/pause press; while it is true, a press sends PLAY and switches the icon
     * to pause.
     */
    var playing = true

    // Tags of the D-pad arrows currently shown as pressed
    val pressedTags = ArrayList<String>()

    /**
     * Only records this feature as the last one opened; the binding itself is created in
     * onCreateView.
     */
    override fun setupViewBinding() {
        saveLastOpenedFeature(this)
    }

    override val isDpadEnabled: Boolean
        get() = false

    override
    fun hasVolumeControl() = true

    override val mediaType: MediaType = MediaType.MEDIA

    override
    fun onViewReady() {
        // post queues the task to run later on the UI thread rather than inside this call.
        binding?.let { binding ->
            binding.controlsLayout.post(TaskRunnable(24, this, binding))
        }
    }

    /**
     * Fades the arrow in from alpha 0 and stores it as selectedView, which the D-pad listener maps
     * to a command and fades out on release; the tag must be a String or the cast throws.
     */
    fun showTouchFeedback(iv: AppCompatImageView) {
        selectedView = iv
        iv.alpha = 0f
        iv.visibility = View.VISIBLE
        pressedTags.add(iv.tag as String)
        FadesAndStorage.fadeIn(iv, 50L, TaskRunnable(25, this, iv), 12)
    }

    fun sendCommand(code: KeyCode) {
        // Tied to the fragment lifecycle, so a pending send is dropped once the fragment is
        // destroyed. If App.keyController is null, nothing is sent.
        lifecycleScope.launch(Dispatchers.Main) {
            App.keyController?.sendKey(code)
        }
    }

    /**
     * Property initializers run at construction, so all listeners exist before onCreateView
     * attaches them.
     */
    val dpadListener = RemoteTouchListener(this, 0)

    val buttonListener = GestureTouchListener(ViewActionLambda(this, 21), null, 2)

    /**
     * Called by the volume listener with the icon and KeyCode for the touched half; ACTION_MOVE
     * and any other action change nothing.
     */
    fun handleButtonTouch(
        event: MotionEvent,
        iv: AppCompatImageView,
        cmd: KeyCode
    ) {
        // The command is sent only on release, so a cancelled gesture scales the icon down but
        // sends nothing.
        // A cancel scales it back up.
        if (event.action == MotionEvent.ACTION_DOWN) {
            ViewAnimator.scaleDown(iv, 0f, null, 6)
        } else if (event.action == MotionEvent.ACTION_UP) {
            ViewAnimator.scaleUp(iv)
            sendCommand(cmd)
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            ViewAnimator.scaleUp(iv)
        }
    }

    /**
     * The inner RemoteTouchListener with selector 1 sends its command on ACTION_DOWN, not on
     * release.
     */
    val playPauseListener = GestureTouchListener(null, RemoteTouchListener(this, 1), 1)

    val volumeListener = RemoteTouchListener(this, 2)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_remote_control, container, false)
        _binding = FragmentRemoteControlBinding.bind(v)

        // binding!! cannot fail here because _binding was assigned just above; one buttonListener
        // instance serves all seven single-command buttons.
        binding!!.run {
            dpadLayout.setOnTouchListener(dpadListener)
            vcrPlayLayout.setOnTouchListener(playPauseListener)
            sourceLayout.setOnTouchListener(buttonListener)
            vcrForwardLayout.setOnTouchListener(buttonListener)
            vcrRewindLayout.setOnTouchListener(buttonListener)
            vcrPreviousLayout.setOnTouchListener(buttonListener)
            vcrNextLayout.setOnTouchListener(buttonListener)
            backLayout.setOnTouchListener(buttonListener)
            homeLayout.setOnTouchListener(buttonListener)

            // The volume buttons are only wired up for this provider type
            if (App.keyController is ConnectedProvider) {
                volLayout.setOnTouchListener(volumeListener)
            } else {
                // INVISIBLE rather than GONE keeps the volume area's space in the layout.
                volLayout.visibility = View.INVISIBLE
            }
        }

        return binding!!.root
    }

    /**
     * Dropping the view references lets the views be collected while the fragment lives on;
     * afterwards the D-pad and volume listeners see a null binding and return false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        selectedView = null
        _binding = null
    }

    /**
     * Repeats the layout task from onViewReady each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding?.let { binding ->
            binding.controlsLayout.post(TaskRunnable(24, this, binding))
        }
        if (DeviceType.isTablet) {
            val orientation = resources
                .configuration
                .orientation
        }
    }

    override fun onHideStart() = Unit

    companion object {
        @JvmField
        val DEFAULT_TAG = 0
    }

}
