/*
 * Exposes the five child views of one drop-down menu row. The lookups run as property initialisers
 * inside the private constructor, so inflate, the only factory, fails at once with a
 * NullPointerException if any id is missing from menu_item.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of one row of the top bar's drop-down menu (menu_item.xml). */
class MenuItemBinding private constructor(private val rootView: View) : ViewBinding {
    val optionalIV: ImageView = rootView.findViewById<ImageView>(R.id.optionalIV)!!
    val selectedItemIndicatorIV: ImageView = rootView.findViewById<ImageView>(R.id.selectedItemIndicatorIV)!!
    val titleTV: TextView = rootView.findViewById<TextView>(R.id.titleTV)!!
    val lineView: View = rootView.findViewById<View>(R.id.lineView)!!
    val newFeatureRedDot: View = rootView.findViewById<View>(R.id.newFeatureRedDot)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * There is no bind method, so a menu row binding can only come from inflating menu_item
         * here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            MenuItemBinding(inflater.inflate(R.layout.menu_item, parent, attach))
    }
}
