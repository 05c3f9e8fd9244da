package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.tasks.TaskRunnable
import com.google.android.gms.ads.AdView
import databinding.FragmentHomeBinding
import host.ChildScreen

/**
 * The home screen: the top bar, the child screen under it (or over it when full screen) and an
 * inline banner at the bottom.
 */
class HomeFragment : Fragment() {
    private var binding: FragmentHomeBinding? = null
    var bannerView: AdView? = null

    /** Runs once the banner is in place. */
    var bannerCallback: Runnable? = null

    fun requireBinding(): FragmentHomeBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.bannerContainer.post(TaskRunnable(26, this, BANNER_ID))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows [child] in the child container, placed as its [ChildScreen.isFullScreen] asks. */
    fun showChild(child: Fragment, addToBackStack: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
            .replace(requireBinding().fragmentContainerView.id, child)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
        if (child is ChildScreen) requireBinding().root.post(TaskRunnable(27, this, child))
    }

    companion object {
        const val BANNER_ID = "home_inline_banner"
    }
}
