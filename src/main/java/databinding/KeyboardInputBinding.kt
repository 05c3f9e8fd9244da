/*
 * Gives typed access to the keyboard-input layout's LinearLayout root and its inputET text field.
 * inflate delegates to bind, which uses ViewCompat.requireViewById and so throws
 * IllegalArgumentException when inputET is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_keyboard_input. */
class KeyboardInputBinding(private val rootView: LinearLayout, @JvmField val inputET: EditText) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.fragment_keyboard_input, parent, attach))

        @JvmStatic
        fun bind(view: View) = KeyboardInputBinding(view as LinearLayout, ViewCompat.requireViewById(view, R.id.inputET))
    }
}
