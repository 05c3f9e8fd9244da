/*
 * Gives the top bar's fourteen child views as fields, resolved once by property initialisers when
 * bind wraps a view. Unlike most bindings here there is no inflate, so bind expects a view the
 * layout was already inflated into. Any absent id throws a NullPointerException at construction.
 * The lookups search only the given view's subtree, so bind must receive the view that holds the
 * top bar content.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of the top bar layout (top_bar.xml), which TopBarView inflates into itself. */
class TopBarBinding private constructor(private val rootView: View) : ViewBinding {
    val actionIV: ImageView = rootView.findViewById<ImageView>(R.id.actionIV)!!
    val actionsExpandIV: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.actionsExpandIV)!!
    val featuresExpandIV: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.featuresExpandIV)!!
    val menuContainer: LinearLayout = rootView.findViewById<LinearLayout>(R.id.menuContainer)!!
    val capabilitiesContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.capabilitiesContainer)!!
    val actionsContainer: LinearLayout = rootView.findViewById<LinearLayout>(R.id.actionsContainer)!!
    val settingsContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.settingsContainer)!!
    val doneContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.doneContainer)!!
    val titleContainer: LinearLayout = rootView.findViewById<LinearLayout>(R.id.titleContainer)!!
    val micBtn: ImageView = rootView.findViewById<ImageView>(R.id.micBtn)!!
    val settingsIV: ImageView = rootView.findViewById<ImageView>(R.id.settingsIV)!!
    val featuresText: TextView = rootView.findViewById<TextView>(R.id.featuresText)!!
    val titlesRedDotIndicator: View = rootView.findViewById<View>(R.id.titlesRedDotIndicator)!!
    val backButton: ImageView = rootView.findViewById<ImageView>(R.id.backButton)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind does not check the view's type, so any View holding these ids works, and getRoot
         * returns that same view.
         */
        @JvmStatic
        fun bind(view: View) = TopBarBinding(view)
    }
}
