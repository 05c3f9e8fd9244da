/*
 * Runs one deferred action, picked by the kind number fixed at construction, against a target
 * whose required type depends on that kind. Each branch casts target first, so a mismatched pair
 * throws ClassCastException only when run is called. Kind 0 loops, reading from a DataReceiver
 * until it stops or its thread is interrupted. Every other branch does one step and returns. The
 * fallback branch does no work itself and instead posts a new kind-11 action through the host's
 * UiScheduler.
 */
package app.tasks2

import anim.animateVisibility
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.player.PlayerPanel
import app.base.BaseActivity
import com.bravovik.remoteforsony.R
import com.google.android.material.textfield.TextInputEditText
import com.bravovik.remoteforsony.addtomodulesssss.views.DragHandleView
import com.bravovik.remoteforsony.form.FormActivity
import com.bravovik.remoteforsony.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadSurfaceView
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforsony.topbar.TopBarView
import com.bravovik.remoteforsony.topstrip.top.TopStripView
import app.command.NoOpCommand
import databinding.ActivityFormBinding
import databinding.DialogSelectionBinding
import databinding.ViewStatusBinding
import debounce.Debouncer
import dialog.BindingDialog
import discovery.DeviceSearcher
import effects.animateAppearance
import app.buttons.ButtonType
import kotlin.jvm.internal.Ref
import listing.ListController
import overlay.OverlayPresenter
import popup.PopupPanel
import receiver.DataReceiver
import refresh.RefreshHelper
import remote.findActionHandler
import scheduler.TaskScheduler
import scheduling.HostRef
import scheduling.UiScheduler
import screens.RemoteControlScreen
import app.topbar.TopBarPresenter
import search.SearchPanel
import search.SearchTimer
import status.StatusUpdater
import tasks.TaskState
import title.TitleSwitcher
import topstrip.adapter.StripViewHolder
import viewext.applyCornerRadius
import viewext.reveal

/**
 * kind selects the branch in run and sets the type target must have. Nothing checks the pairing
 * before run.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as DataReceiver
                // The listener is read once before the loop, so replacing target.listener later
                // has no effect on a loop that is already running.
                val listener = target.listener as DataListener?
                try {
                    // Waits 1.5 s before the first read. An interrupt during this wait reaches the
                    // outer catch, which restores the interrupt flag and returns without receiving
                    // anything.
                    Thread.sleep(1500)
                    while (target.isRunning && !Thread.currentThread().isInterrupted) {
                        try {
                            val bytes = target.receive()
                            // Checks again after the blocking receive, so data that arrives after
                            // a stop or an interrupt is dropped instead of delivered.
                            if ((target.isRunning && !Thread.currentThread().isInterrupted)) {
                                listener?.onDataReceived(bytes)
                            }
                        } catch (e: InterruptedException) {
                            // Throwing InterruptedException clears the flag, so it is set again
                            // here for callers higher up, and then the loop ends.
                            Thread.currentThread().interrupt()
                            println("Thread interrupted: ${e.localizedMessage}")
                            break
                        } catch (e: Exception) {
                            // Any other failure is reported once to the listener and ends the loop
                            // without a retry.
                            println(e.localizedMessage)
                            listener?.onError(e)
                            break
                        }
                    }
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return
                }
            }
            1 -> {
                target as Debouncer
                // Clears the flag while holding the debouncer's own monitor, so the write is seen
                // by threads that read it synchronized on the same object.
                synchronized(target) {
                    target.isBusy = false
                }
            }
            2 -> {
                target as TaskScheduler
                target.stop()
                // Passing null removes every queued callback and message on this handler, so
                // nothing posted earlier fires after the reset.
                target.handler.removeCallbacksAndMessages(null)
                target.isActive = false
                target.pending = null
                target.job?.cancel(null)
                target.job?.cancel(null)
            }
            3 -> {
                target as EditText
                // Simulates a tap at (0, 0) by sending a DOWN and then an UP, each stamped with
                // the current uptime, straight to the EditText.
                target.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        0f,
                        0f,
                        0
                    )
                )
                target.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        0f,
                        0f,
                        0
                    )
                )
            }
            4 -> {
                target as DragHandleView
                // If no drag listener is set, nothing happens.
                target.dragListener?.onHandleTriggered()
            }
            5 -> {
                target as View
                target.reveal()
            }
            6 -> {
                // Runs the wrapped Runnable on the current thread, not on a new one.
                target as Runnable
                target.run()
            }
            7 -> {
                target as PopupPanel
                target.update()
            }
            8 -> {
                target as RefreshHelper
                target.refresh()
            }
            9 -> {
                target as OverlayPresenter
                val activity = target.host as BaseActivity
                // Shows the pending overlay at most once. The field is cleared afterwards, so a
                // second run finds null and does nothing.
                target.pendingOverlay?.show(activity)
                target.pendingOverlay = null
            }
            10 -> {
                target as ActivityFormBinding
                (target.inputET as TextInputEditText).setText(null)
            }
            11 -> {
                target as ListController
                target.reload()
            }
            12 -> {
                target as PlayerPanel
                // Reveals the overlay only if findOverlay returns one.
                target.findOverlay()?.reveal()
            }
            13 -> {
                target as SearchTimer
                // Marks the timer as fired before doing anything else, even when no listener is
                // attached.
                target.hasFired = true
                target.listener?.let {
                    it as SearchPanel
                    // With a listener set, the expand arrow animates whenever that view exists,
                    // whether or not a search follows.
                    it.binding?.expandListIV?.let { arrowView ->
                        SearchPanel.animateArrow(arrowView)
                    }

                    it.let { panel ->
                        panel.binding?.queryTV?.text?.let { text ->
                            val query = text.toString()
                            // An empty query skips the search. For example, a cleared box gives ""
                            // and only the arrow animates.
                            if (query != "") {
                                it.search(query, false)
                            }
                        }
                    }
                }
            }
            14 -> {
                target as FormActivity
                val binding = target.binding
                val thankYouTV = binding.thankYouTV
                thankYouTV.animateVisibility()
            }
            15 -> {
                target as InstructionsActivityNew
                val binding = target.binding
                // Stores the centre of the content layout, taken from its measured size. For
                // example, 1080 by 1920 gives (540, 960). Before measuring, both sizes are 0, so
                // both centres would be 0.
                target.centerX = (binding.contentLayout.measuredWidth * 0.5).toFloat()
                val heightBinding = target.binding
                target.centerY = (heightBinding.contentLayout.measuredHeight * 0.5).toFloat()
            }
            16 -> {
                target as TouchPadSurfaceView
                // The tap is recorded even without a listener. The command is sent only when the
                // listener exists and findActionHandler returns a handler.
                target.hasTapped = true
                val actions = target.touchPadListener
                if (actions != null) {
                    actions as RemoteControlScreen
                    val actionHandler = findActionHandler(actions)
                    actionHandler?.sendCommand(
                        NoOpCommand.instance,
                        ButtonType.TOUCH_PAD_TAP,
                        null
                    )
                }
            }
            17 -> {
                target as Ref.ObjectRef<*>
                try {
                    // The element must already hold a BindingDialog whose binding is a
                    // DialogSelectionBinding. A null element or any other type throws, the
                    // exception is only printed, and selection 2 is not set.
                    val dialog = target.element!!
                    ((dialog as BindingDialog).binding as DialogSelectionBinding).selectionView.setSelection(2)
                } catch (e: Exception) {
                    println(e)
                }
            }
            18 -> {
                target as SmartOnlineContainerActivity
                target.getFavoritesManager().saveFavorites(
                    target,
                    false
                )
            }
            19 -> {
                target as DeviceSearcher
                // The message is printed whether or not a listener exists, but completion is
                // reported only to a listener that is set.
                println("Reporting search completed!")
                target.searchListener?.onSearchCompleted()
            }
            20 -> {
                target as TitleSwitcher
                // Copies the queued next title into the visible one and animates it. Only after
                // that does the container accept clicks again.
                target.binding.titleTV.text = target.binding.nextTitleTV.text
                target.binding.titleTV.animateVisibility(200L)
                target.binding.container.isClickable = true
            }
            21 -> {
                target as TopBarView
                // Icons load only when a callback is set and its activity is not destroyed.
                // Otherwise the load is skipped.
                target.callback?.takeIf {
                    !(it as BaseActivity).isDestroyed
                }?.let {
                    target.floatingRVHandler.loadActionIcons(
                        target.binding,
                        false,
                        false
                    )
                }
            }
            22 -> {
                // Nothing to run for this kind
            }
            23 -> {
                target as StripViewHolder
                animateAppearance(target.binding.root)
            }
            24 -> {
                target as TopStripView
                target.binding.itemsRVContainer.applyCornerRadius(32f)
            }
            25 -> {
                target as TopBarPresenter
                target.screen?.let {
                    it as RemoteControlScreen
                    it.findPopup()?.let { popup ->
                        popup.reveal()
                    }
                }

            }
            26 -> {
                target as StatusUpdater
                // Does nothing when no holder is attached. Otherwise the status message is set to
                // the waiting text.
                target.holder?.let {
                    (it.statusView.binding as ViewStatusBinding).messageTV.setText(R.string.status_waiting)
                }
            }
            27 -> {
                target as UiScheduler
                target.deferredAction?.let {
                    val state = it.owner as TaskState
                    // The deferred action runs only while its owning TaskState is neither
                    // cancelled nor finished.
                    if (!state.isCancelled && !state.isFinished) {
                        it.execute()
                    }
                }
                // Cleared in every case, including when no deferred action existed or it was
                // skipped.
                target.pendingCallback = null
            }
            else -> {
                // Any kind not listed treats target as a HostRef. The real work is deferred by
                // posting a kind-11 action for the host on the host's UiScheduler.
                target as HostRef
                val host = target.host
                (host.scheduler as UiScheduler).post(ActionRunnable(host, 11))
            }
        }
    }
}
