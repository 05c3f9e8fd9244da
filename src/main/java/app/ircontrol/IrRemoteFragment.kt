/*
 * Looks for an infrared emitter each time its view is created or retry is called, and writes the
 * result to the status text. When none is found, it also shows an ActionAlert over the screen
 * root, whose action goes to a ViewActionLambda made with this fragment. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.ircontrol

import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.alerts.ActionAlert
import app.connection.state.ViewActionLambda
import app.databinding.FragmentIrRemoteBinding
import com.bravovik.remoteforsony.R
import host.ChildScreen

/**
 * The infrared remote. Without an IR emitter it says so and offers to look again.
 */
class IrRemoteFragment : Fragment(), ChildScreen {
    private var binding: FragmentIrRemoteBinding? = null

    /** How many times the emitter was looked for. */
    var checks = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIrRemoteBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        checkEmitter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed; checkEmitter then returns at once.
        binding = null
    }

    /** Looks for the IR emitter again. */
    fun retry() = checkEmitter()

    private fun checkEmitter() {
        // Without a view there is nothing to update, so the check is skipped and not counted.
        val binding = binding ?: return
        checks++
        val ir = requireContext().getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        if (ir != null && ir.hasIrEmitter()) {
            binding.statusTV.setText(R.string.ir_ready)
        } else {
            // Reached both when the IR service is unavailable and when it reports no emitter. Each
            // such check shows another alert.
            binding.statusTV.setText(R.string.ir_missing)
            val alert = ActionAlert(requireContext(), R.string.ir_missing, R.string.retry)
            alert.userOnActionClick = ViewActionLambda(this, 26)
            alert.show(binding.root)
        }
    }

    override fun isFullScreen() = false
}
