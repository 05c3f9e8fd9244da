/*
 * Builds a two-button row in code: the play and pause buttons each take half the width, and each
 * carries a tag that tells them apart. Both buttons send their clicks to one ViewActionLambda made
 * with this view. setPlaying and setPaused each leave exactly one button enabled.
 */
package app.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import app.playback.PlaybackButton
import com.bravovik.remoteforsony.R

/**
 * Play and pause buttons of the slideshow; each carries its PlaybackButton's tag, and [callback]
 * is the slideshow player they drive.
 */
class PlaybackControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var callback: Any? = null
    val playButton = Button(context).apply { setText(R.string.cast_play); tag = PlaybackButton.PLAY.tag }
    val pauseButton = Button(context).apply { setText(R.string.cast_pause); tag = PlaybackButton.PAUSE.tag }

    init {
        addView(playButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(pauseButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Starts paused, so only play can be pressed until setPlaying is called.
        setPaused()
        val onClick = app.connection.state.ViewActionLambda(this, 14)
        playButton.setOnClickListener { onClick(it) }
        pauseButton.setOnClickListener { onClick(it) }
    }

    fun setPlaying() {
        playButton.isEnabled = false
        pauseButton.isEnabled = true
    }

    fun setPaused() {
        playButton.isEnabled = true
        pauseButton.isEnabled = false
    }
}
