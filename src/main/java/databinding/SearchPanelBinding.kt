/*
 * Binds the search panel: a LinearLayout root holding the queryTV text field and the expandListIV
 * image. inflate inflates view_search_panel and passes the result to bind, which finds both
 * children once so callers can read them as plain fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of view_search_panel.xml. */
class SearchPanelBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val queryTV: EditText,
    @JvmField val expandListIV: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SearchPanelBinding =
            bind(inflater.inflate(R.layout.view_search_panel, parent, attachToParent))

        /**
         * Each lookup is cast to its type, so a missing or differently typed child makes bind
         * throw.
         */
        @JvmStatic
        fun bind(view: View): SearchPanelBinding = SearchPanelBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.queryTV) as EditText,
            view.findViewById<View>(R.id.expandListIV) as ImageView,
        )
    }
}
