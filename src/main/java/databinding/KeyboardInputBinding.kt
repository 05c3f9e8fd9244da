package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_keyboard_input.xml. */
class KeyboardInputBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val inputET: EditText,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): KeyboardInputBinding =
            bind(inflater.inflate(R.layout.fragment_keyboard_input, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): KeyboardInputBinding = KeyboardInputBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.inputET) as EditText,
        )
    }
}
