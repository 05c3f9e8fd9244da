/*
 * Binds the remotes menu: a LinearLayout root and six text views, one for each remote the menu
 * offers plus the last-used remote. bind casts the root and each view it looks up. inflate passes
 * attachToParent to the inflater unchanged.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of fragment_remotes.xml. */
class FragmentRemotesBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val lastRemoteBtn: TextView,
    @JvmField val mediaBtn: TextView,
    @JvmField val keyboardBtn: TextView,
    @JvmField val pageBtn: TextView,
    @JvmField val irBtn: TextView,
    @JvmField val buttonsBtn: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentRemotesBinding =
            bind(inflater.inflate(R.layout.fragment_remotes, parent, attachToParent))

        /**
         * Every id must resolve to a TextView or a subclass such as Button, or the matching cast
         * throws.
         */
        @JvmStatic
        fun bind(view: View): FragmentRemotesBinding = FragmentRemotesBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.lastRemoteBtn) as TextView,
            view.findViewById<View>(R.id.mediaBtn) as TextView,
            view.findViewById<View>(R.id.keyboardBtn) as TextView,
            view.findViewById<View>(R.id.pageBtn) as TextView,
            view.findViewById<View>(R.id.irBtn) as TextView,
            view.findViewById<View>(R.id.buttonsBtn) as TextView,
        )
    }
}
