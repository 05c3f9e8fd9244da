/*
 * A child screen that shows a ready text after LOAD_MS of loading and, while loading still runs,
 * offers a cancelable alert. The loading job belongs to the view's lifecycle, so destroying the
 * view cancels it. cleanUp cancels it sooner.
 */
package app.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.alerts.CancelableAlert
import app.connection.state.ViewActionLambda
import app.databinding.FragmentPageBinding
import com.bravovik.remoteforsony.R
import host.ChildScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A page that loads for a while; its alert lets the user cancel, which cleans up and leaves.
 */
class PageFragment : Fragment(), ChildScreen {
    private var loading: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPageBinding.inflate(inflater, container, false)
        // Launched in the view lifecycle scope, so the job cannot touch binding after the view is
        // destroyed.
        loading = viewLifecycleOwner.lifecycleScope.launch {
            delay(LOAD_MS)
            binding.statusTV.setText(R.string.page_ready)
        }
        val alert = CancelableAlert(requireContext(), R.string.page_loading)
        // The alert's cancel button runs the action lambda bound to this fragment.
        alert.userOnCancelBtnClick = ViewActionLambda(this, 12)
        // Posting waits until the root has been queued for layout. The isActive check skips the
        // alert if loading already ended or was cancelled.
        binding.root.post { if (loading?.isActive == true) alert.show(binding.root) }
        return binding.root
    }

    /** Stops the loading. */
    fun cleanUp() {
        // Cancelling and clearing the job makes repeat calls do nothing.
        loading?.cancel()
        loading = null
    }

    override fun isFullScreen() = false

    companion object {
        /**
         * 5000 ms, so the ready text appears five seconds after the view is created.
         */
        const val LOAD_MS = 5000L
    }
}
