/*
 * Wraps a header row and finds its title when bound.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/**
 * A list header: its title.
 */
class DevicesHeaderBinding(private val rootView: View, val titleTV: AppCompatTextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DevicesHeaderBinding(view, view.requireViewById(R.id.titleTV))
    }
}
