/*
 * Bundles many unrelated callbacks into one invokable object: the integer kind chosen at
 * construction decides how the untyped slots primary, secondary and extra are cast and what
 * happens with the single argument. invoke sends kinds 0 and 8 to onResult and kinds 1 and 2 to
 * onDownloadResult, handles kinds 3 to 7 itself, and passes kind 9 and any other value to the
 * Throwable overload. Each branch assumes the slots hold exactly the types it casts to, so a
 * handler built with a mismatched kind fails with ClassCastException when invoked. The file-level
 * suppressions and opt-in give access to the kotlinx.coroutines internals used in the channel
 * cases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.cast.handlers

import actions.ActionCallback
import analytics.AnalyticsEvent
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import assets.CastAsset
import callbacks.DelegateCallback
import castfiles.CastFileFragment
import castfiles.CastFileRetryTask
import com.bravovik.remoteforsony.R
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import com.google.gms.connection.connectiontypes.googletv.jsons.JsonValues
import com.bravovik.remoteforsony.topbar.PostedLayoutStep
import com.bravovik.remoteforsony.topstrip.top.TopStripView
import app.cast.devices.DeviceEntry
import connection.VoiceConnectionProvider
import dialogs.Dialogs
import downloads.DownloadRequests
import kotlinx.coroutines.handleCoroutineException
import hosts.AnalyticsHost
import main.MainActivity
import media.Track
import kotlin.jvm.internal.Intrinsics
import ordering.GroupComparator
import prompts.PromptHandler
import sorting.SortComparator
import storage.CollectionStore
import strip.Section
import strip.SectionedAdapter
import strip.StripPanelView
import stripshared.StripGroup
import topstrip.adapter.StripItem
import stripshared.StripItemsAdapter
import stripshared.StripPanelController
import stripui.StripFragment
import support.ErrorReporter
import singletons.Singletons
import tasks.RecorderTask
import slideshow.MusicTracksController
import tracks.DownloadCallback
import tracks.TrackDownloader
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.SelectInstance
import voice.VoicePacketCallback
import voice.VoiceRecorder
import voicecontrol.VoiceController
import voicecontrol.VoiceFailureTask
import widgets.VoiceButton
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.launch

/**
 * Shared callback for several actions; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class CastActionHandler(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Puts the callback in primary, the request id in secondary and the file in extra, the slot
     * order that kind 3 in invoke reads.
     */
    constructor(requestId: String, callback: CastActionHandler, file: File) :
        this(callback, requestId, file, 3)

    /**
     * Builds a kind 2 handler: primary is the callback, secondary the downloader and extra the
     * track, matching the track-download branch of onDownloadResult.
     */
    constructor(downloader: TrackDownloader, track: Track, callback: DownloadCallback) :
        this(callback, downloader, track, 2)

    /**
     * Kind 0 always calls primary with an exception. When error is null it builds one from the
     * target's name and a string resource. Every other kind takes the voice-recording path.
     */
    fun onResult(error: Exception?) {
        when (kind) {
            0 -> {
                if (error != null) {
                    (primary as (Exception?) -> Unit).invoke(error)
                } else {
                    (primary as (Exception?) -> Unit).invoke(
                        Exception((secondary as DeviceEntry).name + " " + (extra as Context).getString(R.string.command_target_failed))
                    )
                }
            }
            else -> {
                // On the voice path, a non-null error is only forwarded to the recorder's
                // listener; if there is no listener it is dropped.
                if (error != null) {
                    val listener = (primary as VoiceRecorder).listener
                    if (listener != null) {
                        (listener as VoiceController).onError(error)
                    }
                } else {
                    // With no error, recording starts: primary must be the VoiceRecorder,
                    // secondary the connection provider and extra the VoiceButton.
                    val recorder = primary as VoiceRecorder
                    val provider = secondary as VoiceConnectionProvider
                    val channel = provider.voiceChannel()
                    // When the provider has no voice channel, sender stays null and the
                    // RecorderTask is started without a packet sink.
                    val sender = channel?.let { it::sendVoiceCommandPacket }
                    // The flag is set before the thread starts, so the task already sees it as
                    // true when it first runs.
                    recorder.isRunning = true
                    try {
                        val thread = Thread(RecorderTask(8, recorder, sender))
                        recorder.thread = thread
                        thread.start()
                    } catch (e: Exception) {
                        val localizedMessage = e.localizedMessage
                        println(localizedMessage)
                    }
                    val stored = JsonValues.get("j4")
                    // A missing stored value, or one that is not a byte array, becomes an empty
                    // array, so VoicePacketCallback always gets a non-null array.
                    val bytes = stored as? ByteArray ?: ByteArray(0)
                    try {
                        val microphone = recorder.microphone
                        val context = (extra as VoiceButton).context
                        // A false return from start counts as failure: the controller's
                        // VoiceFailureTask is launched on the main dispatcher in the host
                        // activity's lifecycle scope, and nothing happens when there is no
                        // listener or host.
                        if (!microphone.start(context, VoicePacketCallback(bytes, recorder, extra))) {
                            val listener = recorder.listener
                            if (listener != null) {
                                val controller = listener as VoiceController
                                val host = controller.host
                                if (host != null) {
                                    val lifecycleScope = (host as MainActivity).lifecycleScope
                                    lifecycleScope.launch(Dispatchers.Main, block = VoiceFailureTask(controller, null))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception while starting the microphone goes to the listener's
                        // onError, the same way as a non-null error passed in.
                        val listener = recorder.listener
                        if (listener != null) {
                            (listener as VoiceController).onError(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * The type p1 must have depends on kind: an Exception, a Result, a Number, a map or a
     * Throwable; kinds 3, 4 and 7 ignore it.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onResult(p1 as Exception?)
            1 -> onDownloadResult(p1 as Result<Any?>)
            2 -> onDownloadResult(p1 as Result<Any?>)
            // The request id leaves the pending map before the callback receives the file, so the
            // entry is gone even if the callback throws.
            3 -> {
                val requestId = secondary as String
                DownloadRequests.pending.remove(requestId)
                val callback = primary as (Any?) -> Unit
                val file = extra as File
                callback.invoke(Result.success(file))
            }
            // Shows a confirmation dialog inside the ConstraintLayout held in secondary; its
            // positive button runs an ActionCallback built on the PromptHandler.
            4 -> {
                val context = (primary as View).context!!
                val handler = extra as PromptHandler
                Dialogs.create(
                    context,
                    titleRes = R.string.confirm_title,
                    positiveRes = R.string.confirm_positive,
                    onPositive = ActionCallback(handler, 26),
                    negativeRes = R.string.confirm_negative,
                    iconRes = R.drawable.confirm_icon
                ).show(secondary as ConstraintLayout)
            }
            // Builds the sectioned grid for the strip panel; p1 is the span count handed to the
            // GridLayoutManager.
            5 -> {
                val intValue = (p1 as Number).toInt()
                val panel = primary as StripPanelView
                var map = secondary as HashMap<StripGroup, ArrayList<StripItem>>
                // Reverse index from item id to its group; if two groups share an id, the group
                // reached last in HashMap iteration order wins.
                val groupById = HashMap<String, StripGroup>()
                for ((key, value) in map) {
                    for (item in value) {
                        groupById[item.id] = key
                    }
                }
                panel.idToGroupMap = groupById
                // A null removal map means no items are removed.
                val removals = extra as HashMap<*, String>?
                val sortedGroups = HashMap<StripGroup, ArrayList<StripItem>>()
                for ((key, value) in map) {
                    // Empty groups are left out here, so they get no header later.
                    if (value.isEmpty()) {
                        continue
                    }
                    sortedGroups[key] = ArrayList(value.sortedWith(SortComparator(8)))
                }
                // The rest works on the sorted copies of the non-empty groups; the given lists stay as they are.
                map = sortedGroups
                if (removals != null) {
                    // Drop every item whose id is listed in the removal map
                    for (entry in removals.entries) {
                        val value = entry.value
                        for ((key, groupItems) in map) {
                            // Only the first matching item per group is removed, and groupById
                            // still contains the removed ids.
                            val found = groupItems.firstOrNull { it.id == value }
                            if (found != null) {
                                groupItems.remove(found)
                            }
                            // Putting a value back under an existing key does not change the map's
                            // structure, so the loop over it keeps going.
                            map[key] = groupItems
                        }
                    }
                }
                // Orientation 1 is DividerItemDecoration.VERTICAL.
                val decoration = DividerItemDecoration(panel.context, 1)
                val drawable = ContextCompat.getDrawable(panel.context, R.drawable.strip_panel_divider)
                // getDrawable gives null when the resource cannot be loaded; the !! turns that
                // into a NullPointerException.
                decoration.setDrawable(drawable!!)
                val binding = panel.binding
                (binding.list as RecyclerView).addItemDecoration(decoration)
                val recyclerView = binding.list as RecyclerView
                recyclerView.setHasFixedSize(true)
                val context = panel.context
                recyclerView.layoutManager = GridLayoutManager(context, intValue)
                val itemsAdapter = StripItemsAdapter(panel::onItemClick)
                val sections = ArrayList<Section>()
                val items = ArrayList<StripItem>()
                val keys = map.keys
                var position = 0
                // Each section records the flat index of its group's first item. Example: groups
                // of 3 and 2 items give firstPosition 0 and 3, and items holds all 5 in group
                // order. A group emptied by the removals still gets a section, with the same
                // firstPosition as the next one.
                for (group in keys.sortedWith(GroupComparator(panel, 3))) {
                    val title = panel.context.getString(group.titleRes)
                    val section = Section()
                    section.firstPosition = position
                    section.title = title
                    sections.add(section)
                    for (item in map[group]!!) {
                        position++
                        items.add(item)
                    }
                }
                // itemsAdapter receives its items only after being wrapped; notifyDataSetChanged
                // further down refreshes the list.
                panel.listAdapter = SectionedAdapter(recyclerView, itemsAdapter)
                itemsAdapter.items = items
                val listAdapter = panel.listAdapter
                val sectionArray = sections.toTypedArray()
                val sectionMap = listAdapter.sectionsByPosition
                // Clearing first stops sections from an earlier call from staying in the position
                // map.
                sectionMap.clear()
                Arrays.sort(sectionArray, SortComparator(9))
                // Each header shifts the positions of the following sections by one
                var offset = 0
                for (section in sectionArray) {
                    // Example: firstPosition 0 and 3 become sectioned positions 0 and 4, because
                    // the first header takes one row before the second group.
                    section.sectionedPosition = section.firstPosition + offset
                    sectionMap[section.sectionedPosition] = section
                    offset++
                }
                listAdapter.notifyDataSetChanged()
                // The adapter is attached only after the section map is filled, so the first
                // layout already has the headers.
                recyclerView.adapter = panel.listAdapter
            }
            // Opens the strip panel over the fragment: p1 holds the items to show, secondary the
            // controller and extra the preferences key for saved items.
            6 -> {
                val bankItems = p1 as HashMap<*, *>
                val binding = (primary as StripFragment).binding
                // If the binding or container is missing nothing happens, and the same is true
                // when the top strip has no context.
                val container: View? = binding?.container as ConstraintLayout?
                if (container != null) {
                    val topStrip: View? = binding?.topStrip as TopStripView?
                    val context = topStrip?.context
                    if (context != null) {
                        val panel = StripPanelView(context)
                        val controller = secondary as StripPanelController
                        // Panel and controller point at each other, and the controller also acts
                        // as the panel's callback and collection delegate.
                        controller.panel = panel
                        panel.callback = controller
                        panel.collectionDelegate = controller
                        val sharedPrefsKey = extra as String
                        val savedItems = (Singletons.collectionStore() as CollectionStore).load(sharedPrefsKey)
                        panel.onDismiss = DelegateCallback(controller, 22)
                        // The panel starts invisible while the container is shown and raised; the
                        // posted layout step runs later from the container's message queue with
                        // the bank items and the saved items.
                        panel.visibility = View.INVISIBLE
                        container.visibility = View.VISIBLE
                        container.bringToFront()
                        container.post(PostedLayoutStep(panel, container, bankItems, savedItems, 6))
                    }
                }
            }
            7 -> {
                val context = (primary as ConstraintLayout).context
                // 0 is PackageManager.PERMISSION_GRANTED; without the permission only the host's
                // launcher is started, and listening does not begin in this call.
                if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                    (secondary as VoiceController).startListening(extra as VoiceButton)
                } else {
                    val host = (secondary as VoiceController).host
                    if (host != null) {
                        (host as MainActivity).permissionLauncher.launch("android.permission.RECORD_AUDIO")
                    }
                }
            }
            // Kind 8 goes through onResult as well, where every kind other than 0 starts voice
            // recording.
            8 -> onResult(p1 as Exception?)
            // The cast to Throwable? picks the invoke(Throwable?) overload instead of calling this
            // method again.
            9 -> invoke(p1 as Throwable?)
            else -> invoke(p1 as Throwable?)
        }
    }

    /**
     * Called from invoke for kinds 1 and 2.
     */
    fun onDownloadResult(result: Result<Any?>) {
        when (kind) {
            1 -> {
                val fragment = primary as CastFileFragment
                val context = fragment.context
                // If the fragment has no context, the result is dropped without saving or
                // retrying.
                if (context != null) {
                    // A success that carries null is treated like a failure and goes to the retry
                    // task.
                    if (result.getOrNull() != null) {
                        val bytes = result.getOrNull()!! as ByteArray
                        val asset = secondary as CastAsset
                        // Example: fileName "guide" is written to filesDir/cast/files/guide.pdf.
                        val relativePath = "cast/files/" + asset.fileName + ".pdf"
                        try {
                            val file = File(context.filesDir, relativePath)
                            val parentFile = file.parentFile
                            // The result of mkdirs is not checked; if the folder cannot be made,
                            // opening the stream throws an IOException that is caught below.
                            parentFile?.mkdirs()
                            FileOutputStream(file).use { it.write(bytes) }
                        } catch (e: IOException) {
                            ErrorReporter.report(e)
                        }
                        // The bytes are shown from memory even when the write failed.
                        fragment.showFile(asset, bytes)
                    } else {
                        // The retry task runs on the main dispatcher in the fragment's lifecycle
                        // scope; extra may be null.
                        val lifecycleScope = fragment.lifecycleScope
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = CastFileRetryTask(result, fragment, secondary as CastAsset, extra as ByteArray?, null)
                        )
                    }
                }
            }
            else -> {
                val downloader = secondary as TrackDownloader
                val callback = primary as (Exception?) -> Unit
                val error = result.exceptionOrNull()
                // On success the analytics event is logged only when the listener's activity is an
                // AnalyticsHost, and then the callback gets null to mean success.
                if (error == null) {
                    val listener = downloader.listener
                    if (listener != null) {
                        val tracks = listener as MusicTracksController
                        val activity = tracks.activity
                        val host = activity as? AnalyticsHost
                        if (host != null) {
                            val event = AnalyticsEvent.CAST_TRACK_DOWNLOAD
                            val analytics = (host as MainActivity).analytics
                            analytics?.logEvent(event.eventName())
                        }
                    }
                    callback.invoke(null)
                } else {
                    // A failure whose cause is a Throwable but not an Exception reaches the
                    // callback as null, the same value used for success.
                    callback.invoke(error as? Exception)
                }
            }
        }
    }

    /**
     * Handles channel elements that were never delivered. For kind 9, primary is the element,
     * secondary the BufferedChannel and extra the select instance whose context the handler gets.
     */
    fun invoke(cause: Throwable?) {
        when (kind) {
            9 -> {
                // The CHANNEL_CLOSED marker is not an element, so no handler is called for it.
                if (primary !== CHANNEL_CLOSED) {
                    val onUndelivered = (secondary as BufferedChannel<*>).onUndeliveredElement
                    // checkNotNull throws if the channel has no onUndeliveredElement handler.
                    Intrinsics.checkNotNull(onUndelivered)
                    (onUndelivered as (Any?) -> Unit).callUndeliveredElement(primary, (extra as SelectInstance<*>).context)
                }
            }
            else -> {
                // Other kinds: primary is the handler, secondary the element and extra the
                // context; an exception from the handler comes back wrapped instead of thrown and
                // is passed to the context's exception handling.
                val callback = primary as (Any?) -> Unit
                val context = extra as CoroutineContext
                val exception: UndeliveredElementException? = callback.callUndeliveredElementCatchingException(secondary, null)
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
        }
    }
}
