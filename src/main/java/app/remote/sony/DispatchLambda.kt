/*
 * A two-argument function object whose integer type picks one behaviour, with target cast to
 * whatever that behaviour needs. TEXT_ENTERED launches ReleaseSessionJob on the view model's
 * scope. TRACK_ACTION applies a track cell's new playback state to the tracks adapter, its
 * controller and the player. COMPARE_ACTIONS orders two actions. STRIP_LAYOUT rebuilds the top
 * strip's rows from payload. Any other type checks one element of a flow emission's coroutine
 * context against the collector's context. UI behaviours return Unit; the last two return Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.remote.sony

import actions.ActionType
import android.content.Context
import app.tasks2.ActionRunnable
import com.bravovik.remoteforsony.topstrip.top.TopStripView
import topstrip.adapter.StripItem
import topstrip.adapter.StripItemLabelType
import topstrip.adapter.StripItemPlaceHolderType
import topstrip.adapter.StripItemType
import bindings.MusicTracksBinding
import downloads.TrackDownloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import slideshow.MusicTracksController
import slideshow.PreparedListener
import tracklist.TracksAdapter
import tracks.PlaybackState
import tracks.TrackCell
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * A [Function2] whose behaviour is chosen by [type].
 * @param target object the chosen behaviour works on
 * @param type which behaviour to run
 */
class DispatchLambda(
    private val target: Any,
    private val type: Int
) : (Any?, Any?) -> Any {

    /** What [type]'s behaviour works with besides [target]. */
    private var payload: Any? = null

    /**
     * Type comes first here. STRIP_LAYOUT casts payload to a non-null map, so that behaviour must
     * be built through this constructor.
     */
    constructor(type: Int, target: Any, payload: Any?) : this(target, type) {
        this.payload = payload
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (type) {
            // p1 is ignored and p2 is the text. The job is launched without waiting and Unit
            // returns at once; with no scope, nothing runs.
            TEXT_ENTERED -> {
                val viewModel = target as RemoteViewModel
                val text = p2 as String?

                viewModel.scope
                    ?.launch(Dispatchers.IO) {
                        // The job disconnects on null or empty text and otherwise types the text
                        // over the connection.
                        ReleaseSessionJob(
                            text,
                            viewModel
                        ).run()
                    }
                Unit
            }

            // p1 is the cell and p2 its new state. With no controller, no dialog binding or a
            // non-Int tag, this returns early and the selection is left unchanged.
            TRACK_ACTION -> {
                val cell = p1 as TrackCell
                val state = p2 as PlaybackState
                val holder = target as TracksAdapter
                val controller = holder.listener as MusicTracksController? ?: return Unit
                val binding = (controller.dialog()?.binding as MusicTracksBinding?)?.tracksRecyclerView ?: return Unit

                // The cell's tag carries its adapter position, which indexes tracks.
                val position = cell.tag as? Int ?: return Unit
                val item = holder.tracks[position]
                val handler = controller.handler
                when (state) {
                    PlaybackState.REMOVE -> {
                        holder.downloadingPositions.remove(position)
                        TrackDownloads.tasks.remove(item.fileName)?.cancel()
                    }
                    PlaybackState.PLAY -> {
                        val context = cell.context
                        // Playback only starts for a file already downloaded under filesDir; if it
                        // is missing, only the selection below changes.
                        val relativePath = "cast/slideshow/music_tracks/" + item.fileName
                        val path = if (File(context.filesDir, relativePath).exists()) {
                            File(context.filesDir, relativePath).path
                        } else {
                            null
                        }
                        if (path != null) {
                            val player = controller.player
                            if (player != null) {
                                // When the same file is already loaded, playback resumes without
                                // preparing the source again.
                                if (player.path == path)
                                    {
                                        controller.play()
                                        controller.playbackListener()?.onPlay()
                                    }
                                else {
                                    // Clearing every pending handler message stops anything queued
                                    // for the old track before the source changes.
                                    controller.isPlaying = false
                                    handler.removeCallbacksAndMessages(null)
                                    controller.player?.pause()

                                    // This callback, wrapped in PreparedListener, runs only once
                                    // prepareAsync has finished with the new source.
                                    val r = CallbackLambda(5, controller, item)
                                    val nextPlayer = controller.player
                                    if (nextPlayer != null) {
                                        // Reset clears the previous source before the new path is
                                        // set on the same player.
                                        nextPlayer.reset()
                                        nextPlayer.setOnPreparedListener(PreparedListener(r))
                                        nextPlayer.setDataSource(
                                            path
                                        )
                                        nextPlayer.prepareAsync()
                                    }
                                }
                            }
                        }

                        // Choosing a different row, or the first row, resets the old selection;
                        // choosing the same row again refreshes it. Either way, the row is then
                        // selected.
                        if (holder.selectedPosition == null || holder.selectedPosition != position)
                            holder.resetSelection(binding)
                        else
                            holder.refreshSelection(binding)

                        holder.select(position, binding)
                    }
                    PlaybackState.PAUSE -> {
                        controller.isPlaying = false
                        handler.removeCallbacksAndMessages(null)
                        controller.player?.pause()
                        controller.notifyPaused()
                        // A pause on the already selected row keeps its selection.
                        if (holder.selectedPosition == null || holder.selectedPosition != position)
                            holder.resetSelection(binding)
                    }
                    PlaybackState.DOWNLOAD -> {
                        holder.downloadingPositions.add(position)
                        holder.download(cell, item)
                    }
                }
                // Every state, including REMOVE and DOWNLOAD, makes this row the selected
                // position.
                holder.selectedPosition = position
                Unit
            }

            // Works as a comparator. For example, POWER against KEYBOARD gives 1 and KEYBOARD
            // against POWER gives -1; two POWER actions also give 1. Other pairs compare their
            // localized titles with case-sensitive String.compareTo.
            COMPARE_ACTIONS -> {
                val first = p1 as ActionType
                val second = p2 as ActionType
                // POWER is ordered after every other action
                if (first == ActionType.POWER) {
                    1
                } else if (second == ActionType.POWER) {
                    -1
                } else {
                    val context: Context = target as SmartOnlineContainerActivity
                    context.getString(first.titleRes).compareTo(context.getString(second.titleRes))
                }
            }

            STRIP_LAYOUT -> {
                // The strip's rows (p1 of them, more if a saved item lies further): each position
                // shows its saved item or a placeholder. Then the strip is rounded.
                val strip = target as TopStripView
                val itemsByPosition = payload as Map<*, *>
                // For example, keys {0, 3} with p1 = 2 give last = 3 and four rows: label,
                // placeholder, placeholder, label. An empty map gives -1, so exactly p1 rows are
                // built.
                val last = itemsByPosition.keys.maxOfOrNull { it as Int } ?: -1
                val rows = ArrayList<StripItemType>()
                for (position in 0 until maxOf((p1 as Number).toInt(), last + 1)) {
                    val item = itemsByPosition[position] as StripItem?
                    rows.add(if (item != null) StripItemLabelType(item.label) else StripItemPlaceHolderType())
                }
                strip.adapter.items = rows
                // A position is its own view type: the adapter is set anew, so no row made for
                // another kind of item is bound again.
                strip.viewBinding.recyclerView.adapter = strip.adapter
                // Posted rather than run directly, so it runs on a later pass of the view's
                // message queue after the new adapter is attached.
                strip.post(ActionRunnable(strip, 24))
                Unit
            }

            else -> {
                // Checks that an emission comes from the coroutine that collects the flow
                val count = (p1 as Number).toInt()
                // p1 is a running count; the result is count + 1 for a matching element, unchanged
                // for a Job when the collector has none, and Int.MIN_VALUE for a differing element
                // that is not a Job.
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // This climbs from the emitting job through ScopeCoroutine parents and stops
                    // at the collector's job, at the first job that is not a ScopeCoroutine, or at
                    // a missing parent.
                    while (true) {
                        if (emissionParentJob == null) break
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) break
                        emissionParentJob = emissionParentJob.parentHandle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParentJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    if (collectJob != null) count + 1 else count
                } else {
                    // For example, count 2 with the collector's own dispatcher instance gives 3;
                    // any other instance gives Int.MIN_VALUE.
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }
        }
    }

    companion object {
        const val TEXT_ENTERED         = 0
        const val TRACK_ACTION         = 1
        const val COMPARE_ACTIONS      = 2
        const val STRIP_LAYOUT         = 8
    }

}
