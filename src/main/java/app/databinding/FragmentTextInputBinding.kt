package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_text_input.xml. */
class FragmentTextInputBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val inputText: EditText,
    @JvmField val enterBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentTextInputBinding =
            bind(inflater.inflate(R.layout.fragment_text_input, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FragmentTextInputBinding = FragmentTextInputBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.inputText) as EditText,
            view.findViewById<View>(R.id.enterButton) as Button,
        )
    }
}
