/*
 * Binds fragment_home: the top bar, a fragment container and a banner slot, inside a
 * ConstraintLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.topbar.TopBarView

/** Binding of fragment_home.xml. */
class FragmentHomeBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val topBarView: TopBarView,
    @JvmField val fragmentContainerView: FragmentContainerView,
    @JvmField val bannerContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * There are no default arguments, so every caller must name the parent and whether to
         * attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding =
            bind(inflater.inflate(R.layout.fragment_home, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FragmentHomeBinding = FragmentHomeBinding(
            view as ConstraintLayout,
            view.findViewById<View>(R.id.topBarView) as TopBarView,
            view.findViewById<View>(R.id.fragmentContainerView) as FragmentContainerView,
            view.findViewById<View>(R.id.bannerContainer) as FrameLayout,
        )
    }
}
