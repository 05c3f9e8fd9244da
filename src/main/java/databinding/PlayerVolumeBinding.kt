/*
 * Binds the two-halved volume control: a LinearLayout root holding the volume-down and volume-up
 * image views. inflate defaults to no parent and no attaching, then passes the view to bind, which
 * looks up both halves once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of view_volume_halves.xml. */
class PlayerVolumeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val volDownIV: AppCompatImageView,
    @JvmField val volUpIv: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PlayerVolumeBinding =
            bind(inflater.inflate(R.layout.view_volume_halves, parent, attachToParent))

        /**
         * Each lookup is cast to AppCompatImageView, so the layout must keep the ids volDownIV and
         * volUpIv with that type, or binding throws.
         */
        @JvmStatic
        fun bind(view: View): PlayerVolumeBinding = PlayerVolumeBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.volDownIV) as AppCompatImageView,
            view.findViewById<View>(R.id.volUpIv) as AppCompatImageView,
        )
    }
}
