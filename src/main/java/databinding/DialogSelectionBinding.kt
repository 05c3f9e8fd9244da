/*
 * Binds dialog_selection, a LinearLayout that holds the Spinner selectionView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of dialog_selection.xml. */
class DialogSelectionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val selectionView: Spinner,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates detached by default. A parent, when given, supplies the layout params for the
         * root.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogSelectionBinding =
            bind(inflater.inflate(R.layout.dialog_selection, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): DialogSelectionBinding = DialogSelectionBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.selectionView) as Spinner,
        )
    }
}
