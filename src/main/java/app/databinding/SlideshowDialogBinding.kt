/*
 * Binds the slideshow dialog layout and has no bind method: inflate builds the binding straight
 * from the inflated view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.controls.PlaybackControlsView
import com.bravovik.remoteforsony.R

/** Binding of the slideshow dialog (dialog_slideshow.xml). */
class SlideshowDialogBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * All four lookups run in the constructor and throw on a missing id. The layout must declare
     * controls as a PlaybackControlsView.
     */
    val slidesList: RecyclerView = rootView.findViewById(R.id.slidesList)!!
    val statusTv: TextView = rootView.findViewById(R.id.statusTv)!!
    val controls: PlaybackControlsView = rootView.findViewById(R.id.controls)!!
    val musicBtn: Button = rootView.findViewById(R.id.musicBtn)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SlideshowDialogBinding(inflater.inflate(R.layout.dialog_slideshow, parent, attach))
    }
}
