/*
 * Binds the remote-control screen. The constructor takes only the root ConstraintLayout, and every
 * other field is looked up from it as the object is built, in declaration order. The fields cover
 * the direction pad and its four arrows, the media transport buttons, source, back, home and the
 * volume group. requireViewById throws IllegalArgumentException on the first id it cannot find. A
 * layout lacking any of these views therefore fails when bind is called rather than at first use.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** The binding of the remote-control screen, layout fragment_remote_control. */
class FragmentRemoteControlBinding private constructor(
    @JvmField val controlsLayout: ConstraintLayout,
) : ViewBinding {
    /**
     * rootContainer is whatever view under controlsLayout carries this id; getRoot still returns
     * controlsLayout.
     */
    @JvmField val rootContainer: ConstraintLayout = ViewCompat.requireViewById(controlsLayout, R.id.rootContainer)
    @JvmField val dpadLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.dpadLayout)
    /**
     * Each of the four arrow views is looked up from the root directly, not through dpadLayout.
     */
    @JvmField val leftIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.leftIV)
    @JvmField val upIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.upIV)
    @JvmField val rightIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.rightIV)
    @JvmField val downIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.downIV)
    @JvmField val vcrPlayLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.vcrPlayLayout)
    @JvmField val vcrPlayIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.vcrPlayIV)
    @JvmField val sourceLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.sourceLayout)
    @JvmField val vcrForwardLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.vcrForwardLayout)
    @JvmField val vcrRewindLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.vcrRewindLayout)
    @JvmField val vcrPreviousLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.vcrPreviousLayout)
    @JvmField val vcrNextLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.vcrNextLayout)
    @JvmField val backLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.backLayout)
    @JvmField val homeLayout: View = ViewCompat.requireViewById(controlsLayout, R.id.homeLayout)
    /**
     * volLayout is typed as ConstraintLayout, so the view with this id must be one or the
     * assignment throws.
     */
    @JvmField val volLayout: ConstraintLayout = ViewCompat.requireViewById(controlsLayout, R.id.volLayout)
    @JvmField val volUpIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.volUpIV)
    @JvmField val volDownIV: AppCompatImageView = ViewCompat.requireViewById(controlsLayout, R.id.volDownIV)

    override fun getRoot(): ConstraintLayout = controlsLayout

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentRemoteControlBinding = FragmentRemoteControlBinding(view as ConstraintLayout)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRemoteControlBinding =
            bind(inflater.inflate(R.layout.fragment_remote_control, parent, attachToParent))
    }
}
