/*
 * Binds activity_instructions. The constructor looks up the back button, the content area, four
 * direction icons and the ads container on the inflated LinearLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of activity_instructions.xml. */
class ActivityInstructionsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The lookups run as the constructor initializes the fields. Each cast throws if its id is
     * missing or names another view type.
     */
    @JvmField val backBtn = rootView.findViewById<View>(R.id.backBtn) as TextView
    @JvmField val contentLayout = rootView.findViewById<View>(R.id.contentLayout) as ConstraintLayout
    @JvmField val leftIV = rootView.findViewById<View>(R.id.leftIV) as AppCompatImageView
    @JvmField val upIV = rootView.findViewById<View>(R.id.upIV) as AppCompatImageView
    @JvmField val rightIV = rootView.findViewById<View>(R.id.rightIV) as AppCompatImageView
    @JvmField val downIV = rootView.findViewById<View>(R.id.downIV) as AppCompatImageView
    @JvmField val adsContainer = rootView.findViewById<View>(R.id.adsContainer) as FrameLayout

    /**
     * Typed as LinearLayout, the class of the inflated root.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityInstructionsBinding =
            ActivityInstructionsBinding(inflater.inflate(R.layout.activity_instructions, null, false) as LinearLayout)
    }
}
