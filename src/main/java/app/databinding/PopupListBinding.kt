/*
 * Binds the popup list layout: a title and a RecyclerView of rows under a LinearLayout root.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of popup_list.xml. */
class PopupListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleTV: TextView,
    @JvmField val itemsRV: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopupListBinding {
            // With attachToParent true the inflater returns parent, so the new layout is taken as
            // parent's last child, where addView appended it. parent must then be non-null or the
            // !! throws.
            val view = inflater.inflate(R.layout.popup_list, parent, attachToParent)
            return bind(if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else view)
        }

        @JvmStatic
        fun bind(view: View): PopupListBinding = PopupListBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.titleTV) as TextView,
            view.findViewById<View>(R.id.itemsRV) as RecyclerView,
        )
    }
}
