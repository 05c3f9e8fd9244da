/*
 * Wraps the inflated mode-select layout so callers read its LinearLayout root and smartBtn as
 * plain fields. inflate inflates the layout and hands the view to bind, which does the one lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_mode_select.xml. */
class FragmentModeSelectBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val smartBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentModeSelectBinding =
            bind(inflater.inflate(R.layout.fragment_mode_select, parent, attachToParent))

        /**
         * Throws if the root is not a LinearLayout, or if smartBtn is absent or not a Button,
         * because the non-null cast fails.
         */
        @JvmStatic
        fun bind(view: View): FragmentModeSelectBinding = FragmentModeSelectBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.smartBtn) as Button,
        )
    }
}
