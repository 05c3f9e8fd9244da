/*
 * Binds view_floating_list, exposing the RecyclerView inside its FrameLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of view_floating_list.xml. */
class FloatingListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FloatingListBinding {
            // Inflated detached, so root is always the layout's own FrameLayout, even when
            // attaching.
            val root = inflater.inflate(R.layout.view_floating_list, parent, false)
            // If attachToParent is set but there is no parent, the view stays unattached and no
            // error is raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Casts the root and the recyclerView lookup; either cast throws on a mismatch.
         */
        @JvmStatic
        fun bind(view: View): FloatingListBinding = FloatingListBinding(
            view as FrameLayout,
            view.findViewById<View>(R.id.recyclerView) as RecyclerView,
        )
    }
}
