/*
 * Binds activity_host by inflating it, then looking up the top bar, its floating list, the banner
 * slot and the content container at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.remoteforsony.topbar.TopBarView

/** Binding of the screen that carries the top bar (activity_host.xml). */
class ActivityHostBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * The same object as root, typed as a ConstraintLayout.
     */
    val rootLayout: ConstraintLayout = rootView
    /**
     * !! fails construction with a NullPointerException when the id is missing.
     */
    val topBarView: TopBarView = rootView.findViewById<TopBarView>(R.id.topBarView)!!
    val topBarRV: FloatingRecycleView = rootView.findViewById<FloatingRecycleView>(R.id.topBarRV)!!
    val bannerAdLayout: FrameLayout = rootView.findViewById<FrameLayout>(R.id.bannerAdLayout)!!
    val contentContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.contentContainer)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityHostBinding(inflater.inflate(R.layout.activity_host, null, false) as ConstraintLayout)
    }
}
