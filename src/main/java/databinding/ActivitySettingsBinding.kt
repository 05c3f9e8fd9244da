/*
 * Binds activity_settings: the back button, the session selector, and the remove-ads, feedback and
 * disconnect rows. Inflating builds a SessionStateContainerView, whose constructor builds its rows
 * and reads the current session state. All of that happens during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.viewsused.SessionStateContainerView

/** Binding of activity_settings.xml. */
class ActivitySettingsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backBtn: TextView,
    @JvmField val sessionContainer: SessionStateContainerView,
    @JvmField val removeAdsTV: TextView,
    @JvmField val feedbackTV: TextView,
    @JvmField val disconnectTV: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivitySettingsBinding =
            bind(inflater.inflate(R.layout.activity_settings, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivitySettingsBinding = ActivitySettingsBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.backBtn) as TextView,
            view.findViewById<View>(R.id.sessionContainer) as SessionStateContainerView,
            view.findViewById<View>(R.id.removeAdsTV) as TextView,
            view.findViewById<View>(R.id.feedbackTV) as TextView,
            view.findViewById<View>(R.id.disconnectTV) as TextView,
        )
    }
}
