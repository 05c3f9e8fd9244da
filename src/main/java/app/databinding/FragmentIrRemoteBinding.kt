/*
 * Binds the infrared remote screen's layout: its ConstraintLayout root and the status text that
 * IrRemoteFragment writes each emitter check into.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_ir_remote.xml. */
class FragmentIrRemoteBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val statusTV: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentIrRemoteBinding =
            bind(inflater.inflate(R.layout.fragment_ir_remote, parent, attachToParent))

        /**
         * Casts the root and finds statusTV beneath it; either step throws if the layout differs.
         */
        @JvmStatic
        fun bind(view: View): FragmentIrRemoteBinding = FragmentIrRemoteBinding(
            view as ConstraintLayout,
            view.findViewById<View>(R.id.statusTV) as TextView,
        )
    }
}
