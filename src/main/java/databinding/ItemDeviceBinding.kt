/*
 * Holds the views of one device row so the list adapters can show or hide each part per row. bind
 * looks up each child once with requireViewById, which throws IllegalArgumentException when an id
 * is missing. inflate only inflates item_device and passes the result to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/**
 * A device row: icon, title, name, address, action text, delete and add controls.
 */
class ItemDeviceBinding(
    private val rootView: View,
    @JvmField val rowContainer: ConstraintLayout,
    @JvmField val deviceIV: AppCompatImageView,
    @JvmField val titleTV: AppCompatTextView,
    @JvmField val nameTV: AppCompatTextView,
    @JvmField val ipTV: AppCompatTextView,
    @JvmField val actionTV: AppCompatTextView,
    @JvmField val deleteBtn: AppCompatImageView,
    @JvmField val addIV: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The same view is passed as rootView and, cast, as rowContainer, so both fields name one
         * view and the row layout's root must be a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View) = ItemDeviceBinding(
            view, view as ConstraintLayout, view.requireViewById(R.id.deviceIV),
            view.requireViewById(R.id.titleTV), view.requireViewById(R.id.nameTV), view.requireViewById(R.id.ipTV),
            view.requireViewById(R.id.actionTV), view.requireViewById(R.id.deleteBtn), view.requireViewById(R.id.addIV),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.item_device, parent, attach))
    }
}
