/*
 * Looks up the message text, icon and OK button of the message dialog layout once, when the
 * binding is made, and keeps them with the root view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** View binding of layout dialog_message. */
class DialogMessageBinding(private val root: View) : ViewBinding {
    /**
     * Each lookup runs at construction and throws if the id is absent, so a wrong layout fails in
     * bind.
     */
    val messageText: TextView = root.findViewById(R.id.messageText)!!
    val iconImage: ImageView = root.findViewById(R.id.iconImage)!!
    val okButton: Button = root.findViewById(R.id.okButton)!!

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogMessageBinding(view)

        /**
         * With attach true the inflater returns parent, so getRoot is then the parent and the
         * lookups search under it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.dialog_message, parent, attach))
    }
}
