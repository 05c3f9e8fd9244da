/*
 * Gives the cursor keyboard screen typed access to its root, an inner container and the help
 * button. inflate passes attachToParent straight to the inflater, and bind casts the views it
 * looks up.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_cursor_keyboard.xml. */
class FragmentCursorKeyboardBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val helpBtn: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With attachToParent true the inflater returns parent, so parent itself is what bind
         * receives.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentCursorKeyboardBinding =
            bind(inflater.inflate(R.layout.fragment_cursor_keyboard, parent, attachToParent))

        /**
         * The view must be a ConstraintLayout holding container and helpBtn with these types, else
         * the casts throw.
         */
        @JvmStatic
        fun bind(view: View): FragmentCursorKeyboardBinding = FragmentCursorKeyboardBinding(
            view as ConstraintLayout,
            view.findViewById<View>(R.id.container) as ConstraintLayout,
            view.findViewById<View>(R.id.helpBtn) as TextView,
        )
    }
}
