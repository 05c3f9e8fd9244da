/*
 * Binds activity_form. bind finds each child by id and casts it, and the private constructor keeps
 * the results, so a binding can only be made through bind or inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import com.google.android.material.textfield.TextInputEditText

/** Binding of activity_form.xml. */
class ActivityFormBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val backBtn: TextView,
    @JvmField val inputET: TextInputEditText,
    @JvmField val clearBtn: Button,
    @JvmField val submitBtn: Button,
    @JvmField val thankYouTV: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the root FrameLayout that was given to bind.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): ActivityFormBinding =
            bind(inflater.inflate(R.layout.activity_form, parent, false))

        @JvmStatic
        fun bind(view: View): ActivityFormBinding = ActivityFormBinding(
            view as FrameLayout,
            view.findViewById<View>(R.id.contentContainer) as LinearLayout,
            view.findViewById<View>(R.id.backBtn) as TextView,
            view.findViewById<View>(R.id.inputET) as TextInputEditText,
            view.findViewById<View>(R.id.clearBtn) as Button,
            view.findViewById<View>(R.id.submitBtn) as Button,
            view.findViewById<View>(R.id.thankYouTV) as AppCompatTextView,
        )
    }
}
