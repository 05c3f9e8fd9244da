/*
 * Binds activity_remote_select, giving access to its title text and settings button. bind does the
 * lookups, and inflate only adds the inflating step.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of activity_remote_select.xml. */
class ActivityRemoteSelectBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleTV: TextView,
    @JvmField val settingsBtn: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The default arguments inflate detached, with no parent to supply layout params.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityRemoteSelectBinding =
            bind(inflater.inflate(R.layout.activity_remote_select, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivityRemoteSelectBinding = ActivityRemoteSelectBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.titleTV) as TextView,
            view.findViewById<View>(R.id.settingsBtn) as TextView,
        )
    }
}
