/*
 * Binds activity_ir_input, exposing only its learn-more button next to the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of activity_ir_input.xml. */
class ActivityIrInputBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val learnMoreBtn: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityIrInputBinding =
            bind(inflater.inflate(R.layout.activity_ir_input, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivityIrInputBinding = ActivityIrInputBinding(
            view as ConstraintLayout,
            view.findViewById<View>(R.id.learnMoreBtn) as TextView,
        )
    }
}
