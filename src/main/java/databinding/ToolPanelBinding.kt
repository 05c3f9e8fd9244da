/*
 * Binds the tool panel: a FrameLayout root wrapping the toolContainer LinearLayout. inflate
 * defaults to no parent and attachToParent false, and hands the view to bind, which finds
 * toolContainer once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_tool_panel.xml. */
class ToolPanelBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val toolContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ToolPanelBinding =
            bind(inflater.inflate(R.layout.fragment_tool_panel, parent, attachToParent))

        /**
         * Throws when the root is not a FrameLayout, or when toolContainer is absent or not a
         * LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): ToolPanelBinding = ToolPanelBinding(
            view as FrameLayout,
            view.findViewById<View>(R.id.toolContainer) as LinearLayout,
        )
    }
}
