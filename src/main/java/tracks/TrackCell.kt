package tracks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.player.BindingActionHandler
import com.bravovik.remoteforsony.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/**
 * A row of the music tracks dialog: the track's name, its download progress and a button whose
 * action follows the row's state; [tag] is the row's position.
 */
class TrackCell(context: Context) : LinearLayout(context) {

    class Binding(root: View) {
        val titleTv: TextView = root.findViewById(R.id.trackTitleTv)!!
        val progressRing: CircularProgressBar = root.findViewById(R.id.progressRing)!!
        val actionBtn: Button = root.findViewById(R.id.trackActionBtn)!!
    }

    val binding: Binding
    var state = PlaybackState.DOWNLOAD
        private set
    /** Handed (cell, state) when the button is clicked. */
    var onAction: ((Any?, Any?) -> Any)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cell_track, this, true)
        binding = Binding(this)
        binding.actionBtn.setOnClickListener { BindingActionHandler(this, 3).invoke(it) }
        updateState(state)
    }

    fun updateState(newState: PlaybackState) {
        state = newState
        binding.progressRing.visibility = if (newState == PlaybackState.REMOVE) View.VISIBLE else View.GONE
        binding.actionBtn.setText(
            when (newState) {
                PlaybackState.DOWNLOAD -> R.string.cast_track_download
                PlaybackState.REMOVE -> R.string.cast_track_remove
                PlaybackState.PLAY -> R.string.cast_play
                PlaybackState.PAUSE -> R.string.cast_pause
            }
        )
    }

    /** Runs the button's action, then shows the next one: a download can be removed, play pauses. */
    fun onButtonClicked() {
        val current = state
        onAction?.invoke(this, current)
        updateState(
            when (current) {
                PlaybackState.DOWNLOAD -> PlaybackState.REMOVE
                PlaybackState.REMOVE -> PlaybackState.DOWNLOAD
                PlaybackState.PLAY -> PlaybackState.PAUSE
                PlaybackState.PAUSE -> PlaybackState.PLAY
            }
        )
    }
}
