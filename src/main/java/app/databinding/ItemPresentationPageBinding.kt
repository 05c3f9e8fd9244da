/*
 * Binds one page of the instructional pager: an illustration image, a header and body text inside
 * a LinearLayout. InstructionalPresentationView inflates one per view holder, detached, and fills
 * the three views when a page is bound.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of item_presentation_page.xml. */
class ItemPresentationPageBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val illustrationIV: ImageView,
    @JvmField val headerTV: TextView,
    @JvmField val contentTV: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The list calls this with attachToParent false, since RecyclerView attaches holder views
         * itself.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemPresentationPageBinding =
            bind(inflater.inflate(R.layout.item_presentation_page, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ItemPresentationPageBinding = ItemPresentationPageBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.illustrationIV) as ImageView,
            view.findViewById<View>(R.id.headerTV) as TextView,
            view.findViewById<View>(R.id.contentTV) as TextView,
        )
    }
}
