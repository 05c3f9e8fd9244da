/*
 * Binds the title switcher: a FrameLayout root holding an inner container FrameLayout and two
 * TextViews, titleTV and nextTitleTV. inflate inflates view_title_switcher and passes it to bind,
 * which resolves the three children once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of view_title_switcher.xml. */
class ViewTitleSwitcherBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val container: FrameLayout,
    @JvmField val titleTV: TextView,
    @JvmField val nextTitleTV: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewTitleSwitcherBinding =
            bind(inflater.inflate(R.layout.view_title_switcher, parent, attachToParent))

        /**
         * Each child is cast to its declared type, so a missing id or a changed view type in the
         * layout makes bind throw rather than return a partial binding.
         */
        @JvmStatic
        fun bind(view: View): ViewTitleSwitcherBinding = ViewTitleSwitcherBinding(
            view as FrameLayout,
            view.findViewById<View>(R.id.container) as FrameLayout,
            view.findViewById<View>(R.id.titleTV) as TextView,
            view.findViewById<View>(R.id.nextTitleTV) as TextView,
        )
    }
}
