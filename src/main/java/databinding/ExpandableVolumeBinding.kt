/*
 * Binds view_expandable_volume: the volume-down and volume-up icons and a volume label, inside a
 * LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of view_expandable_volume.xml. */
class ExpandableVolumeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val volDownIV: AppCompatImageView,
    @JvmField val volUpIV: AppCompatImageView,
    @JvmField val volumeLabelTV: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Always inflates detached and binds the new view, then adds that view to parent when
         * attachToParent is set. This way bind always receives the layout's own root.
         * attachToParent needs a non-null parent, or !! throws.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ExpandableVolumeBinding =
            bind(inflater.inflate(R.layout.view_expandable_volume, parent, false)).also { if (attachToParent) parent!!.addView(it.root) }

        @JvmStatic
        fun bind(view: View): ExpandableVolumeBinding = ExpandableVolumeBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.volDownIV) as AppCompatImageView,
            view.findViewById<View>(R.id.volUpIV) as AppCompatImageView,
            view.findViewById<View>(R.id.volumeLabelTV) as TextView,
        )
    }
}
