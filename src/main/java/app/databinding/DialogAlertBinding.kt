/*
 * Wraps the alert dialog layout so callers reach its icon, title, message and two buttons as
 * fields instead of looking them up. inflate always inflates detached and then adds the root to
 * the parent itself. That way the binding is built on the inflated root even when it is attached.
 * bind does the id lookups and casts.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of dialog_alert.xml. */
class DialogAlertBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val iconIV: ImageView,
    @JvmField val titleTV: TextView,
    @JvmField val messageTV: TextView,
    @JvmField val actionBtn: Button,
    @JvmField val cancelBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogAlertBinding {
            // Inflating detached returns the layout's own LinearLayout root for bind. When
            // attachToParent is true but parent is null, the root stays unattached.
            val root = inflater.inflate(R.layout.dialog_alert, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The casts throw if view is not a LinearLayout or an id is absent or names another widget
         * type.
         */
        @JvmStatic
        fun bind(view: View): DialogAlertBinding = DialogAlertBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.iconIV) as ImageView,
            view.findViewById<View>(R.id.titleTV) as TextView,
            view.findViewById<View>(R.id.messageTV) as TextView,
            view.findViewById<View>(R.id.actionBtn) as Button,
            view.findViewById<View>(R.id.cancelBtn) as Button,
        )
    }
}
