/*
 * Binds each Track to a TrackCell row, picking the row's button state from whether its download is
 * running, its file is already on disk, or neither, and tints the selected row green. The
 * selection helpers only reach rows currently laid out in the given RecyclerView, found by adapter
 * position, while onBindViewHolder tints rows from selectedPosition whenever they are bound.
 * Downloads go through a TrackDownloader that gets this adapter's listener.
 */
package tracklist

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player.BindingActionHandler
import media.Track
import tracks.PlaybackState
import tracks.TrackCell
import tracks.TrackDownloader
import java.io.File

/**
 * The rows of the music tracks dialog; [listener] is its controller. The selected row is the
 * track that plays or was last acted on.
 */
class TracksAdapter(val tracks: List<Track>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: Any? = null
    /**
     * Positions with a running download; a bound row in this set shows REMOVE and its progress
     * ring, whether or not its file exists yet.
     */
    val downloadingPositions: MutableSet<Int> = HashSet()
    var selectedPosition: Int? = null
    /** Handed (cell, state) when a row's button is clicked. */
    var trackAction: ((Any?, Any?) -> Any)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TrackCell(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as TrackCell
        val track = tracks[position]
        // Recycled cells get a new tag on each bind, so the tag always matches the track the cell
        // now shows.
        cell.tag = position
        cell.onAction = trackAction
        cell.binding.titleTv.text = track.fileName
        cell.updateState(
            when {
                position in downloadingPositions -> PlaybackState.REMOVE
                // The path checked is the one TrackDownloader writes to. If one path changes
                // without the other, downloaded tracks show DOWNLOAD again.
                isDownloaded(cell, track) -> PlaybackState.PLAY
                else -> PlaybackState.DOWNLOAD
            }
        )
        mark(cell, position == selectedPosition)
    }

    override fun getItemCount() = tracks.size

    /** The selected row goes back to unselected, a playing one to play. */
    fun resetSelection(list: RecyclerView) {
        // Returns without change when nothing is selected or the selected row is not laid out.
        val cell = cellAt(list, selectedPosition ?: return) ?: return
        mark(cell, false)
        // A PAUSE button means the track is playing, so the unselected row goes back to offering
        // play.
        if (cell.state == PlaybackState.PAUSE) cell.updateState(PlaybackState.PLAY)
    }

    fun refreshSelection(list: RecyclerView) {
        cellAt(list, selectedPosition ?: return)?.let { mark(it, true) }
    }

    fun select(position: Int, list: RecyclerView) {
        cellAt(list, position)?.let { mark(it, true) }
    }

    fun download(cell: TrackCell, item: Track) {
        TrackDownloader(cell.context).also { it.listener = listener }.download(item, BindingActionHandler(cell, 2))
    }

    private fun isDownloaded(cell: TrackCell, track: Track) =
        File(cell.context.filesDir, "cast/slideshow/music_tracks/" + track.fileName).exists()

    /**
     * Null when no holder is laid out at that position, for example when the row is scrolled off
     * screen.
     */
    private fun cellAt(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)?.itemView as TrackCell?

    private fun mark(cell: TrackCell, selected: Boolean) {
        cell.setBackgroundColor(if (selected) Color.rgb(200, 230, 201) else Color.TRANSPARENT)
    }
}
