package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.topstrip.top.TopStripView

/**
 * Binding of a remote screen that carries the top strip (fragment_touch_pad.xml): the strip, in
 * its panel fragment, and the placeholder shown until the strip is set up.
 */
class ScreenBinding private constructor(
    private val rootView: View,
    @JvmField val topStripView: TopStripView,
    @JvmField val stripPlaceholder: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds [view] once its strip panel fragment is in place. */
        @JvmStatic
        fun bind(view: View): ScreenBinding =
            ScreenBinding(view, view.requireViewById(R.id.topStrip), view.requireViewById(R.id.stripPlaceholder))
    }
}
