/*
 * The layout's root is the RecyclerView itself, so getRoot and tracksRecyclerView return the same
 * view.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of the music tracks dialog (dialog_music_tracks.xml). */
class MusicTracksBinding private constructor(private val rootView: RecyclerView) : ViewBinding {
    val tracksRecyclerView: RecyclerView = rootView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MusicTracksBinding {
            // The view is always inflated unattached and then added by hand when attach is true.
            // If attach is true and parent is null, nothing is added.
            val view = inflater.inflate(R.layout.dialog_music_tracks, parent, false) as RecyclerView
            if (attach) parent?.addView(view)
            return MusicTracksBinding(view)
        }
    }
}
