/*
 * Binds the text entry layout: a LinearLayout root with the inputText field and the enterButton
 * and backButton buttons. inflate delegates to bind, which resolves each child with
 * ViewCompat.requireViewById. A missing id throws IllegalArgumentException, and a child of the
 * wrong type fails its cast.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_text_input. */
class TextInputBinding(
    private val rootView: LinearLayout,
    @JvmField val inputText: EditText,
    @JvmField val enterButton: Button,
    @JvmField val backButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.fragment_text_input, parent, attach))

        @JvmStatic
        fun bind(view: View) = TextInputBinding(
            view as LinearLayout, ViewCompat.requireViewById(view, R.id.inputText),
            ViewCompat.requireViewById(view, R.id.enterButton), ViewCompat.requireViewById(view, R.id.backButton)
        )
    }
}
