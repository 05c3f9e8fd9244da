/*
 * Binds fragment_buttons: a FrameLayout root holding the ConstraintLayout rootLayout and the
 * RelativeLayout btnsContainer.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_buttons.xml. */
class ButtonsBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val btnsContainer: RelativeLayout,
) : ViewBinding {
    /**
     * root is the outer FrameLayout, not the field named rootLayout.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ButtonsBinding =
            bind(inflater.inflate(R.layout.fragment_buttons, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ButtonsBinding = ButtonsBinding(
            view as FrameLayout,
            view.findViewById<View>(R.id.rootLayout) as ConstraintLayout,
            view.findViewById<View>(R.id.btnsContainer) as RelativeLayout,
        )
    }
}
