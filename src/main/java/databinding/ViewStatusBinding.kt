/*
 * Binds the status view: a LinearLayout root with the messageTV text. inflate inflates
 * view_status, by default without a parent or attaching, and passes it to bind, which finds
 * messageTV once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of view_status.xml. */
class ViewStatusBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val messageTV: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewStatusBinding =
            bind(inflater.inflate(R.layout.view_status, parent, attachToParent))

        /**
         * Throws if the root is not a LinearLayout, or if messageTV is absent or not a TextView.
         */
        @JvmStatic
        fun bind(view: View): ViewStatusBinding = ViewStatusBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.messageTV) as TextView,
        )
    }
}
