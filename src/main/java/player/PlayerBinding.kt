/*
 * Finds each view of the fragment_player layout once, right after inflation, and keeps it for the
 * cast screen. The constructor is private, so inflate is the only way to get a binding, and
 * getRoot hands back the inflated root.
 */
package player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of the cast screen (fragment_player.xml). */
class PlayerBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so a layout that lacks any of these ids throws a
     * NullPointerException while the binding is built, before any field can be used.
     */
    val thumbnailIv: ImageView = rootView.findViewById(R.id.thumbnailIv)!!
    val titleTv: TextView = rootView.findViewById(R.id.titleTv)!!
    val statusTv: TextView = rootView.findViewById(R.id.statusTv)!!
    val castBtn: Button = rootView.findViewById(R.id.castBtn)!!
    val stopCastBtn: Button = rootView.findViewById(R.id.stopCastBtn)!!
    val playBtn: Button = rootView.findViewById(R.id.playBtn)!!
    val pauseBtn: Button = rootView.findViewById(R.id.pauseBtn)!!
    val slideshowBtn: Button = rootView.findViewById(R.id.slideshowBtn)!!
    val volumeBar: View = rootView.findViewById(R.id.volumeBar)!!
    val volUpIv: ImageView = rootView.findViewById(R.id.volUpIv)!!
    val volDownIV: ImageView = rootView.findViewById(R.id.volDownIV)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers call inflate as a static method as well.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PlayerBinding(inflater.inflate(R.layout.fragment_player, parent, attach))
    }
}
