/*
 * Runs one of many small deferred jobs chosen by an integer type code, with the target and payload
 * cast to whatever types that job needs. The jobs cover sync-engine and network-stream handling
 * (credential changes, stream messages, headers and closes, local view changes, reachability),
 * helpers that run a callable or runnable around a task source, semaphore or timestamp, listener
 * removal, pairing failure reporting, and UI follow-ups such as fading views, loading banners,
 * re-constraining layouts and sizing a remote image from saved preferences. The caller fixes type,
 * target and payload at construction, and run reads them once. A target or payload of the wrong
 * type for its code fails with a ClassCastException at the cast.
 */
package app.tasks

import app.util.findHost

import async.DelayedTask
import async.TaskGate
import async.TaskThrottle

import auth.User

import buttons.ButtonsFragment

import callbacks.SizedImageCallback

import collection.ImmutableSortedSet

import com.bravovik.remoteforsony.R
import constraints.ConstraintHelpers

import databinding.ButtonsBinding
import databinding.FloatingListBinding
import app.databinding.FragmentRemoteControlBinding
import databinding.KeyboardInputBinding
import databinding.RemoteScreenBinding
import databinding.ToolPanelBinding

import effects.ViewEffects


import errors.ErrorCode

import floatinglist.FloatingListController


import app.remote.RemoteControlFragment
import home.HomeFragment

import host.ChildScreen

import keyboard.KeyboardInputFragment

import lifecycle.LifecycleListeners

import listeners.ListenerRegistry

import local.LocalStore
import local.LocalStoreStartTask
import local.LocalViewChanges
import local.TargetData
import local.TargetDocumentRef

import logging.Logger

import model.DocumentKey

import mutation.Mutation
import mutation.MutationBatch

import pairing.PairingClient

import pairs.ValuePair

import panel.ToolPanelFragment

import app.prefs.Preferences

import preview.PreviewController

import remote.GrpcHeaders
import remote.NetworkStatus
import remote.RemoteStore
import remote.StreamObserver
import remote.StreamState

import remotepreview.RemotePreviewView

import rpc.CallMetadata
import rpc.CallStatus
import rpc.MetadataKey

import services.BannerAds

import ui.BindingFragment

import util.Assert


import android.app.Activity
import app.common.FadesAndStorage
import app.tasks2.ActionRunnable
import com.bravovik.remoteforsony.App
import android.text.InputType
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GoogleTVBadPinException
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleViewListAdapterNew
import com.bravovik.remoteforsony.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforsony.learnmore.LearnMoreActivityNew

import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Callable

/**
 * The three constructor values are exposed as plain Java fields; run never reassigns them, so the
 * same instance repeats the same job each time it runs.
 */
class TaskRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        // Codes 7 and 8 have no branch of their own, so they fall through to the else branch, like
        // any other unlisted code.
        when (type) {
            0 -> {
                val activity = target as Activity
                val runnable = payload as Runnable

                // Reuses the tagged observer fragment when it exists and is not being removed;
                // otherwise a fresh one is created below.
                var fragment = FirestoreOnStopObserverFragment.castFragment(
                    FirestoreOnStopObserverFragment::class.java,
                    activity.fragmentManager.findFragmentByTag("FirestoreOnStopObserverFragment"),
                    "FirestoreOnStopObserverFragment"
                ) as FirestoreOnStopObserverFragment?
                if (fragment == null || fragment.isRemoving) {
                    fragment = FirestoreOnStopObserverFragment()
                    // State loss is allowed so the add does not throw after the activity has saved
                    // its state.
                    activity.fragmentManager.beginTransaction()
                        .add(fragment, "FirestoreOnStopObserverFragment")
                        .commitAllowingStateLoss()
                    // Runs the add at once so the fragment is attached before the callback is
                    // registered; a later lookup by tag then finds it instead of adding a second
                    // one.
                    activity.fragmentManager.executePendingTransactions()
                }
                fragment.onStopCallbacks.register(runnable)
            }
            1 -> {
                val client = target as FirestoreClient
                val user = payload as User
                // The sync engine must exist before credentials can change; otherwise hardAssert
                // fails instead of dereferencing null further down.
                Assert.hardAssert(client.syncEngine != null, "SyncEngine not yet initialized")
                Logger.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid)
                val syncEngine = client.syncEngine
                // Compared before the assignment below, so the flag reflects the old user; the new
                // user is stored even when equal.
                val userChanged: Boolean = !syncEngine.currentUser.equals(user)
                syncEngine.currentUser = user
                if (userChanged) {

                    // Fails tasks waiting for pending writes requested by previous user.
                    val pendingWrites: HashMap<*, *> = syncEngine.pendingWritesCallbacks
                    val it = pendingWrites.entries.iterator()
                    while (it.hasNext()) {
                        val tasks = it.next().value as List<TaskCompletionSource<*>>
                        for (taskSource in tasks) {
                            taskSource.setException(
                                FirebaseFirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    ErrorCode.CANCELLED
                                )
                            )
                        }
                    }
                    // Clear the map.
                    pendingWrites.clear()

                    // Notify local store and emit any resulting events from swapping out the mutation queue.
                    val localStore = syncEngine.localStore
                    // The old user's batches must be read before initializeUserComponents replaces
                    // the mutation queue, or they could no longer be reached.
                    val oldBatches = localStore.mutationQueue.allMutationBatches()
                    localStore.initializeUserComponents(user)
                    // The two start tasks run as separate persistence transactions, and in this
                    // order, before the new queue is read on the next line.
                    localStore.persistence.runTransaction("Start IndexManager", LocalStoreStartTask(localStore, 0))
                    localStore.persistence.runTransaction("Start MutationQueue", LocalStoreStartTask(localStore, 1))
                    val newBatches = localStore.mutationQueue.allMutationBatches()

                    // Collect the keys touched by the batches of both users.
                    var affectedDocs: ImmutableSortedSet<DocumentKey> = DocumentKey.emptyKeySet
                    // Keys from both users' batches are gathered, so documents edited by either
                    // the outgoing or the incoming user are recomputed; for example, old batches
                    // touching a and b and new ones touching c give a, b and c.
                    for (batches in Arrays.asList(oldBatches, newBatches)) {
                        for (batch in batches as List<MutationBatch>) {
                            for (mutation in batch.mutations as List<Mutation>) {
                                // insert returns a new set instead of changing the receiver, so
                                // the result must be reassigned.
                                affectedDocs = affectedDocs.insert(mutation.key)
                            }
                        }
                    }
                    // Recomputed documents for every affected key are pushed as new snapshots;
                    // when neither user had batches the key set stays empty.
                    syncEngine.emitNewSnapshots(localStore.localDocuments.getDocuments(affectedDocs), null)
                }
                // Reached whether or not the user changed, so equal credentials still restart the
                // streams.
                val remoteStore = syncEngine.remoteStore
                // Restart the network streams for the new credential.
                if (remoteStore.networkEnabled) {
                    Logger.log(1, "RemoteStore", "Restarting streams for new credential.")
                    remoteStore.restartNetwork()
                }
            }
            2 -> {
                val localStore = target as LocalStore
                val streamToken = payload as com.google.protobuf.ByteString
                // Stores the token on the current user's mutation queue.
                localStore.mutationQueue.setLastStreamToken(streamToken)
            }
            3 -> {
                val localStore = target as LocalStore
                val viewChanges = payload as List<LocalViewChanges>

                for (viewChange in viewChanges) {
                    val targetId = viewChange.targetId
                    val limboResolution = localStore.localViewReferences

                    // Each added key is recorded as a reference from this target in both reference
                    // sets.
                    val addedKeys = viewChange.addedKeys.iterator()
                    while (addedKeys.hasNext()) {
                        val key = addedKeys.next() as DocumentKey
                        val reference = TargetDocumentRef(targetId, key)
                        // Both sets receive the same ref. Insert and remove return new sets,
                        // hence the reassignments.
                        limboResolution.referencesByKey = (limboResolution.referencesByKey as ImmutableSortedSet<TargetDocumentRef>).insert(reference)
                        limboResolution.referencesByTarget = (limboResolution.referencesByTarget as ImmutableSortedSet<TargetDocumentRef>).insert(reference)
                    }

                    val removals = viewChange.removedKeys
                    val removedKeys = removals.iterator()
                    // Removed keys are handed to the reference delegate first, before their
                    // references are dropped from the in-memory sets in the second pass below.
                    while (removedKeys.hasNext()) {
                        val key = removedKeys.next() as DocumentKey
                        localStore.persistence.referenceDelegate().removeReference(key)
                    }

                    // A second iterator over the same removals, because the first one is already
                    // exhausted.
                    val removedReferences = removals.iterator()
                    while (removedReferences.hasNext()) {
                        val key = removedReferences.next() as DocumentKey
                        val reference = TargetDocumentRef(targetId, key)
                        limboResolution.referencesByKey = (limboResolution.referencesByKey as ImmutableSortedSet<TargetDocumentRef>).remove(reference)
                        limboResolution.referencesByTarget = (limboResolution.referencesByTarget as ImmutableSortedSet<TargetDocumentRef>).remove(reference)
                    }

                    // Only changes not served from cache advance the limbo-free version; cached
                    // changes leave target data unchanged.
                    if (!viewChange.fromCache) {
                        val targetIdToData = localStore.targetIdToData
                        val targetData = targetIdToData.get(targetId) as TargetData?
                        Assert.hardAssert(
                            targetData != null,
                            "Can't set limbo-free snapshot version for unknown target: %s",
                            targetId
                        )

                        // Advance the last limbo free snapshot version
                        val lastLimboFreeSnapshot = targetData!!.snapshotVersion
                        // The current snapshot version is passed twice, so both the snapshot
                        // version and the last limbo-free version end up equal.
                        val updatedTargetData = TargetData(
                            targetData.target,
                            targetData.targetId,
                            targetData.sequenceNumber,
                            targetData.purpose,
                            lastLimboFreeSnapshot,
                            lastLimboFreeSnapshot,
                            targetData.resumeToken,
                            targetData.expectedCount
                        )
                        // The in-memory map always gets the new data; the target cache is written
                        // only when shouldPersistTargetData says the change is worth persisting.
                        targetIdToData.put(targetId, updatedTargetData)
                        if (LocalStore.shouldPersistTargetData(targetData, updatedTargetData, null)) {
                            localStore.targetCache.updateTargetData(updatedTargetData)
                        }
                    }
                }
            }
            4 -> {
                val streamListener = target as StreamObserver
                // The stream's class name is used as the log tag, and its identity hash, printed
                // in hex by %x, tells apart several streams of the same class.
                val messageName = streamListener.stream.javaClass.simpleName
                val identityHashCode = System.identityHashCode(streamListener.stream)
                val response = payload
                Logger.log(1, messageName, "(%x) Stream received: %s", identityHashCode, response)
                // The response is logged and then forwarded unchanged to the stream.
                streamListener.stream.onNext(response)
            }
            5 -> {
                val streamListener = target as StreamObserver
                val responseHeaders = payload as CallMetadata
                val metadata = HashMap<String, String?>()
                val responseMetadataKeys: Set<String>
                // With no keys an empty set is used, skipping the allocation.
                if (responseHeaders.keyCount == 0) {
                    responseMetadataKeys = Collections.emptySet()
                } else {
                    // Sized to the key count, since each header key adds one entry.
                    val keySet = HashSet<String>(responseHeaders.keyCount)
                    var index = 0
                    while (index < responseHeaders.keyCount) {
                        val keyBytes = responseHeaders.keyBytes(index)
                        // Each byte becomes one character with a zero high byte.
                        keySet.add(String(keyBytes, Charsets.ISO_8859_1))
                        index++
                    }
                    // Wrapped read-only, since the set is only iterated below.
                    responseMetadataKeys = Collections.unmodifiableSet(keySet)
                }
                for (key in responseMetadataKeys) {
                    // Matching uses an English-locale lowercase so the locale-sensitive case
                    // mapping of the device default cannot change header names; for example
                    // "X-Goog-Foo" is compared as "x-goog-foo", while the map keeps the original
                    // spelling as key.
                    if (GrpcHeaders.allowedHeaderNames.contains(key.lowercase(Locale.ENGLISH))) {
                        val marshaller = CallMetadata.stringMarshaller
                        metadata[key] = responseHeaders.get(MetadataKey(key, marshaller)) as String?
                    }
                }
                // The filtered headers are only logged here, and nothing is logged when no allowed
                // header arrived.
                if (!metadata.isEmpty()) {
                    Logger.log(
                        1,
                        streamListener.stream.javaClass.simpleName,
                        "(%x) Stream received headers: %s",
                        System.identityHashCode(streamListener.stream),
                        metadata
                    )
                }
            }
            6 -> {
                val streamListener = target as StreamObserver
                val status = payload as CallStatus
                // An OK status and an error status are logged at different levels, but both go
                // through the same close below.
                if (status.isOk()) {
                    Logger.log(
                        1,
                        streamListener.stream.javaClass.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(streamListener.stream)
                    )
                } else {
                    Logger.log(
                        2,
                        streamListener.stream.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(streamListener.stream),
                        status
                    )
                }
                val stream = streamListener.stream
                // A close from the server is only valid for a stream that was started; hardAssert
                // fails otherwise.
                Assert.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                // The stream is closed with the Error state even when the status is OK, and the
                // status is passed along.
                stream.close(StreamState.Error, status)
            }
            9 -> {
                val remoteStore = target as RemoteStore
                val networkStatus = payload as NetworkStatus
                // Only REACHABLE counts as available; any other status makes this false.
                val networkAvailable = networkStatus.equals(NetworkStatus.REACHABLE)
                val onlineStateTracker = remoteStore.onlineStateTracker

                // Restart only when the new reachability disagrees with the tracked online state.
                if ((!networkAvailable || onlineStateTracker.state != 2)
                    && (!networkStatus.equals(NetworkStatus.UNREACHABLE) || onlineStateTracker.state != 3)
                    && remoteStore.networkEnabled
                ) {
                    Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.")
                    remoteStore.restartNetwork()
                }
            }
            10 -> {
                val taskCompletionSource = target as TaskCompletionSource<Any?>
                val callable = payload as Callable<Any?>
                try {
                    // The callable's value completes the task; if call throws, the task fails with
                    // that exception instead.
                    taskCompletionSource.setResult(callable.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    // After the task has been failed, the exception is also rethrown, wrapped, so
                    // the thread running this job sees it too.
                    throw RuntimeException(e)
                }
            }
            11 -> {
                val gate = target as TaskGate
                val r = payload as Runnable
                // The permit is released only after the runnable returns, so it is held for the
                // whole run.
                r.run()
                gate.semaphore.release()
            }
            12 -> {
                val delayedTask = target as DelayedTask
                val runnable = payload as Runnable
                // The timestamp, in epoch milliseconds, is taken before the runnable, so it marks
                // when the run started rather than when it ended.
                delayedTask.lastRunTime = Date().time
                runnable.run()
            }
            13 -> {
                val throttle = target as TaskThrottle
                val runnable = payload as Runnable
                // Same pattern as the gate case: run first, then release one permit.
                runnable.run()
                throttle.semaphore.release()
            }
            14 -> {
                val registry = target as ListenerRegistry
                val key = payload
                // A null key throws here, before the lock is taken.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(key)
                // The key is removed from the map, the pending queue and the lifecycle cookies
                // under the owning task's lock, so other code holding that lock sees all three
                // change together.
                synchronized((registry.owner as com.google.firebase.storage.StorageTask).lock) {
                    (registry.listenersByKey as HashMap<Any?, Any?>).remove(key)
                    (registry.pendingQueue as Queue<Any?>).remove(key)
                    LifecycleListeners.instance.removeCookie(key)
                }
            }
            15 -> {
                val pairingClient = target as PairingClient
                var failure = payload as Exception?
                try {
                    // Waits for the pairing thread to end before reporting, so the failure is
                    // delivered after that thread has finished; any exception from join is
                    // ignored.
                    pairingClient.pairingThread?.join()
                } catch (e: Exception) { }

                // A null payload still reports a failure, using a generic exception.
                if (failure == null) {
                    failure = Exception("Connection failed: pin code is wrong?")
                }

                // A bad pin is reported with false as the second argument; every other failure
                // with true.
                if (failure is GoogleTVBadPinException)
                    pairingClient.listener?.onPairingFailed(failure, false)
                else
                    pairingClient.listener?.onPairingFailed(failure, true)
            }
            16 -> {
                val fragment = target as BindingFragment
                val action = payload as Runnable
                // The fragment decides when the action actually runs.
                fragment.runWhenReady(action)
            }
            17 -> {
                val fragment = target as KeyboardInputFragment
                val completion = payload as Runnable
                (fragment.binding as KeyboardInputBinding).inputET.inputType =
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                val et: View = (fragment.binding as KeyboardInputBinding).inputET
                // The follow-up action on the field is posted 200 ms later, while completion runs
                // immediately, so completion always comes first.
                et.postDelayed(ActionRunnable(et, 3), 200L)
                completion.run()
            }
            18 -> {
                val panel = target as ToolPanelFragment
                val toolBinding = payload as ToolPanelBinding
                // Stores the container's current layout height, which may be a layout-params
                // constant such as MATCH_PARENT rather than a pixel count.
                panel.shadowTemp = toolBinding.toolContainer.layoutParams.height
            }
            19 -> {
                val controller = target as PreviewController
                val previewView = payload as RemotePreviewView

                // Any missing host, binding or banner card ends the job silently.
                val remote = controller.hostFragment() ?: return
                val binding = remote.binding as RemoteScreenBinding? ?: return
                val bannerCard: View = binding.bannerCard ?: return

                // Only the bottom padding changes, set to the preview's measured height; that
                // height is 0 if the preview has not been measured yet.
                bannerCard.setPadding(
                    bannerCard.paddingLeft,
                    bannerCard.paddingTop,
                    bannerCard.paddingRight,
                    previewView.measuredHeight
                )
            }
            20 -> {
                val binding = target as FloatingListBinding
                val controller = payload as FloatingListController
                val recyclerView: RecyclerView = binding.recyclerView
                val adapter = recyclerView.adapter
                // Jumps to the adapter's selected row without animation; the cast fails if the
                // adapter is missing or of another type.
                recyclerView.scrollToPosition((adapter as FloatingRecycleViewListAdapterNew<*, *>).selectedPosition)
                // The flag is set only after the scroll has been requested.
                controller.initialScrollDone = true
            }
            21 -> {
                val instructionsActivityNew = target as InstructionsActivityNew
                val iv = payload as View
                // Fades out a view whose tag is no longer in pausedImages (released meanwhile).
                if (!instructionsActivityNew.pausedImages.contains(iv.tag))
                    FadesAndStorage.fadeOut(0, 6, 300L, iv, null)
            }
            22 -> {
                val instructionsActivityNew = target as InstructionsActivityNew
                val bannerId = payload as String
                val adsContainer: FrameLayout = instructionsActivityNew.binding.adsContainer
                // The returned banner is kept on the activity, replacing any earlier reference
                // held there.
                instructionsActivityNew.bannerView =
                    BannerAds.loadBanner(instructionsActivityNew, adsContainer, bannerId, null, 24)
            }
            23 -> {
                val learnMoreActivityNew = target as LearnMoreActivityNew
                val bannerId = payload as String
                val adsContainer = learnMoreActivityNew.requireBinding().adsContainer
                // Same as the previous case, but the container comes from requireBinding, which
                // requires the binding to be present.
                learnMoreActivityNew.bannerView =
                    BannerAds.loadBanner(learnMoreActivityNew, adsContainer, bannerId, null, 24)
            }
            24 -> {
                val fragment = target as RemoteControlFragment
                val binding = payload as FragmentRemoteControlBinding

                val rootView: View = binding.rootContainer

                // The center is half the measured size; a 1080 by 1920 root gives 540.0 and 960.0,
                // and an unmeasured root gives 0.0 for both.
                fragment.centerX = (rootView.measuredWidth * 0.5).toFloat()
                fragment.centerY = (rootView.measuredHeight * 0.5).toFloat()
            }
            25 -> {
                val fragment = target as RemoteControlFragment
                val iv = payload as View
                // A view whose tag is still in pressedTags is left alone; otherwise it fades out
                // as in the instructions case.
                if (!fragment.pressedTags.contains(iv.tag))
                    FadesAndStorage.fadeOut(0, 6, 300L, iv, null)
            }
            26 -> {
                val homeFragment = target as HomeFragment
                val bannerId = payload as String
                val bannerContainer = homeFragment.requireBinding().bannerContainer
                // Unlike the activity banners, this one gets the fragment's callback and a
                // dimension resource id.
                homeFragment.bannerView = BannerAds.loadInlineBanner(
                    homeFragment,
                    bannerContainer,
                    bannerId,
                    homeFragment.bannerCallback,
                    R.dimen.inline_banner_height
                )
            }
            27 -> {
                val homeFragment = target as HomeFragment
                val currChildFragment = payload as ChildScreen

                val fragmentContainer: View = homeFragment.requireBinding().fragmentContainerView
                val parentLayout = fragmentContainer.parent as ConstraintLayout
                // Constraints are reset first so that neither of the placements chosen below adds
                // to an old one.
                ConstraintHelpers.resetConstraints(fragmentContainer)

                // Drop the container's top constraint before reattaching it.
                val current = ConstraintSet()
                // The cloned set is a copy of the parent's current constraints; clearing it and
                // applying it back removes just the container's top constraint.
                current.clone(parentLayout)
                current.clear(fragmentContainer.id, 3)
                current.applyTo(parentLayout)

                // Full-screen children pin the container to the parent's top; all others attach it
                // below the top bar.
                if (currChildFragment.isFullScreen()) {
                    val container = homeFragment.requireBinding().fragmentContainerView
                    ConstraintHelpers.pinToParentTop(0, container)
                } else {
                    val container = homeFragment.requireBinding().fragmentContainerView
                    val topBarView = homeFragment.requireBinding().topBarView
                    ConstraintHelpers.connect(container, 3, topBarView, 4, 0)
                }

                // Raises the top bar in its parent's drawing order so it draws above the
                // container, which matters when the container reaches the parent top.
                homeFragment.requireBinding().topBarView.bringToFront()
            }
            28 -> {
                val buttonsFragment = target as ButtonsFragment
                val binding = payload as ButtonsBinding

                val remote = findHost(buttonsFragment)
                // With no host found, nothing happens, including the animation.
                if (remote != null) {
                    val btnsContainer = binding.btnsContainer
                    remote.remoteActivityDidLoaded(btnsContainer)

                    val ownBinding = buttonsFragment.binding
                    if (ownBinding != null) {
                        // The animation runs only when the fragment's own binding and its root
                        // layout are both present.
                        val rootLayout = ownBinding.rootLayout as ConstraintLayout?
                        if (rootLayout != null) {
                            ViewEffects.animateIn(rootLayout, null)
                        }
                    }
                }
            }
            else -> {
                val remoteIV = target as ImageView
                val completion = payload as SizedImageCallback
                // A missing preference reads as -1; both the saved width and the saved height must
                // be present to go on.
                val lastRemoteWidth = (App.preferences() as Preferences).getInt("last_used_remote_width", -1)
                val lastRemoteHeight = (App.preferences() as Preferences).getInt("last_used_remote_height", -1)
                var size: ValuePair? = null
                if (lastRemoteWidth != -1 && lastRemoteHeight != -1) {
                    size = ValuePair(lastRemoteWidth, lastRemoteHeight)
                }

                if (size != null) {
                    val width: Int = (size.first as Number).toInt()

                    val height: Int = (size.second as Number).toInt()
                    val cgData: String? = (App.preferences() as Preferences)
                        .sharedPreferences.getString("last_used_remote_cg", null)
                    // The saved data is stored as Base64 without line wrapping and decoded the
                    // same way; no saved string means no callback.
                    val data: ByteArray? = if (cgData != null) Base64.decode(cgData, Base64.NO_WRAP) else null

                    if (data != null) {
                        // The scale is the image's measured width over the saved width in floating
                        // point; a 540-pixel view and a saved width of 1080 give 0.5, and the
                        // decoded bytes are passed with it.
                        completion.invoke(
                            remoteIV.measuredWidth.toDouble() / width,
                            data
                        )
                    }
                }
            }
        }
    }
}
