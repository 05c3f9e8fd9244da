/*
 * Binds activity_learn_more: the back button, the title and content texts, a fragment container
 * and an ads slot. All of them are found by id when bind runs.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of activity_learn_more.xml. */
class ActivityLearnMoreBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backBtn: TextView,
    @JvmField val titleTV: TextView,
    @JvmField val contentTV: TextView,
    @JvmField val modeSelectContainer: FragmentContainerView,
    @JvmField val adsContainer: FrameLayout,
) : ViewBinding {
    /**
     * The root of the binding, as a LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityLearnMoreBinding =
            bind(inflater.inflate(R.layout.activity_learn_more, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivityLearnMoreBinding = ActivityLearnMoreBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.backBtn) as TextView,
            view.findViewById<View>(R.id.titleTV) as TextView,
            view.findViewById<View>(R.id.contentTV) as TextView,
            view.findViewById<View>(R.id.modeSelectContainer) as FragmentContainerView,
            view.findViewById<View>(R.id.adsContainer) as FrameLayout,
        )
    }
}
