/*
 * Binds the top strip's FrameLayout container and its RecyclerView. Unlike the other bindings,
 * inflate always attaches the inflated layout to parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/**
 * The top strip: its items' container and list.
 */
class TopStripBinding(private val rootView: View, @JvmField val itemsRVContainer: FrameLayout, @JvmField val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TopStripBinding {
            // With attachToRoot true, the inflater returns parent itself, so root and getRoot are
            // the parent and the two lookups below search its whole subtree.
            val root = inflater.inflate(R.layout.view_top_strip, parent, true)
            return TopStripBinding(root, root.requireViewById(R.id.itemsRVContainer), root.requireViewById(R.id.recyclerView))
        }
    }
}
