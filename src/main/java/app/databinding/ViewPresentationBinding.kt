/*
 * Binds the instructional presentation: a close button, the page list and a circle page indicator
 * under a LinearLayout root. InstructionalPresentationView inflates it with itself as parent and
 * attachToParent true, so the layout ends up inside that FrameLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import me.relex.circleindicator.CircleIndicator2

/** Binding of view_instructional_presentation.xml. */
class ViewPresentationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val pagesList: RecyclerView,
    @JvmField val pageIndicator: CircleIndicator2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewPresentationBinding {
            // Inflates detached and adds the root by hand, so bind always gets the layout's own
            // LinearLayout. A null parent leaves it unattached even when attachToParent is true.
            val root = inflater.inflate(R.layout.view_instructional_presentation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ViewPresentationBinding = ViewPresentationBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.closeButton) as ImageView,
            view.findViewById<View>(R.id.pagesList) as RecyclerView,
            view.findViewById<View>(R.id.pageIndicator) as CircleIndicator2,
        )
    }
}
