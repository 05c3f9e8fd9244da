/*
 * Shows the slideshow's music tracks in a popup and plays the chosen one. show builds a popup
 * around the shared adapter, and the dialog field tracks it until dismissal. play starts the
 * player and records isPlaying. notifyPaused clears the cast's animation flag and refreshes its
 * controls.
 */
package slideshow

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.CastManager
import app.dialog.PopupBase
import app.remote.sony.DispatchLambda
import bindings.MusicTracksBinding
import tracklist.TracksAdapter

/**
 * The music tracks dialog of the slideshow player [cast]: lists its tracks and plays the chosen
 * one on the player's music player.
 */
class MusicTracksController(private val cast: CastManager) {
    val handler = Handler(Looper.getMainLooper())
    var isPlaying = false
    /**
     * Built once with this controller as listener, so every shown popup reuses it.
     */
    val adapter = TracksAdapter(cast.tracks).also {
        it.listener = this
        it.trackAction = DispatchLambda(it, DispatchLambda.TRACK_ACTION)
    }
    private var dialog: Dialog? = null

    class Dialog(parent: ViewGroup) : PopupBase(parent.context) {
        val binding = MusicTracksBinding.inflate(LayoutInflater.from(parent.context), this, true)
    }

    /**
     * Returns the cast's player, and creates and stores one there only when it has none.
     */
    val player: TrackPlayer?
        get() = cast.mediaPlayer ?: TrackPlayer().also { cast.mediaPlayer = it }

    fun dialog(): Dialog? = dialog

    /** The activity the dialog shows in; null while it is closed. */
    val activity: Activity?
        get() = dialog?.context as? Activity

    fun show(parent: ViewGroup) {
        val d = Dialog(parent)
        d.binding.tracksRecyclerView.layoutManager = LinearLayoutManager(parent.context)
        d.binding.tracksRecyclerView.adapter = adapter
        // Clearing on dismiss makes dialog() and activity return null while closed.
        d.dialogDidDismissed = Runnable { dialog = null }
        dialog = d
        d.show(parent, false)
    }

    fun play() {
        player?.start()
        isPlaying = true
    }

    fun playbackListener(): PlaybackListener? = cast

    fun notifyPaused() {
        cast.isAnimationRunning = false
        cast.updateControls()
    }
}
