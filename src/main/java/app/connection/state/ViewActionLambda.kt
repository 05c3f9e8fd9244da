/*
 * Runs one of many screen, dialog and connection actions from a single one-argument callback,
 * chosen by an integer id. invoke casts the argument to the type its id expects and routes it to a
 * handler. That handler casts target to the class paired with the same id. Only the code that
 * builds each instance keeps target, id and argument types in step, so a mismatch throws
 * ClassCastException when the callback fires. The two constructor fields are the only state, so
 * each instance always performs the same action.
 */
package app.connection.state

import android.content.Intent
import android.content.res.ColorStateList
import android.util.Patterns
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.form.FormActivity
import com.bravovik.remoteforsony.learnmore.LearnMoreActivityNew
import com.bravovik.remoteforsony.manualconnection.ManualConnectionActivity
import com.bravovik.remoteforsony.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remoteforsony.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforsony.removeads.RemoveAdsActivity
import com.bravovik.remoteforsony.settings.SettingsActivity
import app.tasks2.ActionRunnable
import app.alerts.ActionAlert
import app.alerts.CancelableAlert
import app.base.BaseActivity
import app.buttons.ButtonType
import app.cast.CastManager
import app.command.KeyCommand
import app.common.FadesAndStorage
import app.connect.ConnectionState
import app.controls.PlaybackControlsView
import app.databinding.DialogMessageBinding
import app.databinding.SlideshowDialogBinding
import app.dismiss.DialogDismissHandler
import app.editing.DoneDialog
import app.failure.FailureListenerAdapter
import app.util.findHost
import app.instructions.InstructionalPresentationView
import app.instructions.PresentationPage
import app.ircontrol.IrRemoteFragment
import app.keyboard.KeyboardController
import app.control.KeyCode
import app.lastremote.LastRemoteDialog
import app.manual.ManualConnectTask
import app.message.MessageDialog
import app.modeselect.ModeSelectFragment
import app.remote.RemoteControlFragment
import app.pages.PageFragment
import app.platform.UserPlatform
import app.playback.PlaybackButton
import app.player.DialogDismissAction
import app.popups.NoticeDialog
import app.popups.PromptDialog
import app.popups.SlideshowDialog
import app.prefs.Preferences
import app.presentation.CursorKeyboardFragment
import app.presentation.PresentationAction
import app.providers.PresentationConfigProvider
import app.remote.sony.CallbackLambda
import app.remote.sony.RemoteViewModel
import app.remote.sony.StopConnectionJob
import app.remote.sony.TvConnector
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import app.remotemodel.RemoteCategory
import app.remotemodel.RemoteInfo
import app.remotes.RemotesFragment
import app.upnp.UpnpClient
import app.sections.RemoteSection
import app.session.SessionState
import app.settings.SettingsConnectionTask
import app.settings.SettingsMenuHandler
import app.smart.SmartStatusCallback
import app.status.StatusDialog
import app.status.StatusView
import app.storage.SuccessListenerAdapter
import app.tasks.ResultAction
import app.textinput.TextInputFragment
import app.touch.PressEffectTouchListener
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Shared callback for many click and dialog actions; [actionId] selects the action
 * performed on [target].
 */
class ViewActionLambda(
    @JvmField val target: Any?,
    @JvmField val actionId: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Ids 0 through 28 are all listed. Any other id falls to the View branch, which ends in the
     * instructional presentation path of onViewClick with target cast to CursorKeyboardFragment.
     */
    override fun invoke(arg: Any?) {
        when (this.actionId) {
            0 -> this.onState(arg as Result<*>)
            1 -> this.onViewClick(arg as StatusDialog)
            2 -> this.onViewClick(arg as MessageDialog)
            3, 4, 5, 6, 7, 8, 9, 14, 17, 18, 19, 20, 21, 23, 24, 25, 28 -> this.onViewClick(arg as View)
            10, 22, 26, 27 -> this.onAlertClick(arg as ActionAlert)
            11, 12 -> this.onCancelAlertClick(arg as CancelableAlert)
            13 -> this.loadSlideshowMusic(arg as SlideshowDialog)
            // The argument is read as any Number and truncated with toInt, so boxed Long or Double
            // progress values are accepted too.
            15 -> this.onScanningProgressUpdated((arg as Number).toInt())
            // A null string skips onResult entirely, so the UpnpClient keeps its service and
            // pending callback in that case.
            16 -> (arg as String?)?.let { this.onResult(it) }
            else -> this.onViewClick(arg as View)
        }
    }

    /**
     * onViewClick is public. A direct call whose id is not one of the listed branches runs the
     * presentation setup in the else branch.
     */
    fun onViewClick(view: View) {
        when (this.actionId) {
            3 -> {
                val statusView = this.target as StatusView
                // Dispatch is on the ordinal of the view's state. Ordinal 0 only prints, 1
                // reconnects, 2 opens device selection, and any higher ordinal does nothing.
                when (StatusView.stateOf(statusView).ordinal) {
                    0 -> println("Doing nothing...")
                    // With no callback set, the click does nothing. Otherwise the callback must be
                    // a SmartStatusCallback whose activity reconnects through its connector.
                    1 -> statusView.callback?.let {
                        val activity = (it as SmartStatusCallback).activity
                        activity.connector().connect(activity, true)
                    }
                    2 -> statusView.callback?.let {
                        (it as SmartStatusCallback).activity.showDeviceSelection()
                    }
                }
            }
            4 -> (this.target as PromptDialog).dismiss(true)
            5 -> (this.target as NoticeDialog).dismiss(true)
            6 -> {
                val dialog = this.target as DoneDialog
                // The user's done callback runs while the dialog is still open, and close follows.
                // Ids 8 and 9 use the opposite order.
                dialog.userOnDoneClick?.invoke(dialog)
                dialog.close()
            }
            7 -> {
                val dialog = this.target as LastRemoteDialog
                dialog.dismiss()
                dialog.callback
            }
            8 -> {
                val dialog = this.target as CancelableAlert
                // The alert is closed before the user cancel callback runs, so that callback sees
                // it already closed.
                dialog.close()
                dialog.userOnCancelBtnClick?.invoke(dialog)
            }
            9 -> {
                val dialog = this.target as MessageDialog
                dialog.close()
                dialog.userOnBtnClick?.invoke(dialog)
            }
            14 -> {
                // A view whose tag is not an Int, or whose tag maps to no PlaybackButton, returns
                // without any effect.
                val buttonTag = view.tag as? Int ?: return
                val button = PlaybackButton.fromTag(buttonTag) ?: return
                // Only ordinals 1 (start) and 2 (pause) act; other buttons are ignored, as is a
                // PlaybackControlsView with no callback.
                when (button.ordinal) {
                    // Starting playback also marks the controls as playing. It restarts slide
                    // auto-scrolling only when the dialog's binding is a SlideshowDialogBinding
                    // with a slides list.
                    1 -> (this.target as PlaybackControlsView).callback?.let {
                        val player = it as CastManager
                        player.startPlayback()
                        player.controlsView()?.setPlaying()
                        (player.dialog()?.binding as SlideshowDialogBinding?)?.slidesList?.let { list ->
                            player.slideshow.autoScroller.start(list)
                        }
                    }
                    2 -> (this.target as PlaybackControlsView).callback?.let {
                        val player = it as CastManager
                        // The animation flag is cleared and pending work on
                        // scheduledExecutorService is removed before the media player pauses.
                        // Auto-scroll then stops on the same slides list that start uses.
                        player.isAnimationRunning = false
                        player.scheduledExecutorService.removeCallbacksAndMessages(null)
                        player.mediaPlayer?.pause()
                        player.updateControls()
                        (player.dialog()?.binding as SlideshowDialogBinding?)?.slidesList?.let { list ->
                            player.slideshow.autoScroller.stop(list)
                        }
                    }
                }
            }
            17 -> {
                val fragment = this.target as TextInputFragment
                // When no host is found, or the input field is null or empty, nothing is sent.
                findHost(fragment)?.let { host ->
                    val text = fragment.binding?.inputText?.text
                    if (text.isNullOrEmpty()) return@let
                    (view.tag as? String)?.let {
                        // The command carries the clicked view's String tag, not the typed text. A
                        // non-String tag sends nothing.
                        host.sendCommand(
                            KeyCommand(it, 0),
                            ButtonType.NORMAL_BUTTON,
                            null
                        )
                    }
                }
            }
            18 -> {
                val formActivity: FormActivity = this.target as FormActivity
                // Fades out the form's content container with the given timing arguments, then
                // hands ActionRunnable id 14 for the form activity to the fade.
                FadesAndStorage.fadeOut(0, 4, 800L, formActivity.binding.contentContainer, ActionRunnable(formActivity, 14))
            }
            19 -> {
                val activity = (this.target as ModeSelectFragment).activity
                // A fragment no longer attached to an activity ignores the click.
                if (activity != null) {
                    FirebaseCrashlytics.getInstance().log("lmsfn: Changed state to SMART")
                    (App.preferences() as Preferences).putString("curr_session_state_name", "SMART")
                    val intent = Intent(activity, RemoteSelectActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing RemoteSelectActivity in the
                    // task and removes activities above it. finish then ends the current activity.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            20 -> {
                val manualConnectionActivity: ManualConnectionActivity = this.target as ManualConnectionActivity
                // The address sits in a shared ObjectRef, so ManualConnectTask reads the same
                // holder that the normalising steps below fill in.
                val address = Ref.ObjectRef<String>()
                address.element = manualConnectionActivity.binding.ipEditText.text.toString()
                address.element = address.element.replace(",", ".")
                // Input that fails Patterns.IP_ADDRESS shows an error dialog and starts no
                // connection attempt.
                if (!Patterns.IP_ADDRESS.matcher(address.element).matches()) {
                    val dialog = MessageDialog(manualConnectionActivity)
                    (dialog.binding as DialogMessageBinding).messageText.setText(R.string.manual_connection_invalid_ip)
                    Glide.with(manualConnectionActivity).load(R.drawable.message_error_icon)
                        .into((dialog.binding as DialogMessageBinding).iconImage)
                    dialog.show(manualConnectionActivity.binding.root, true)
                } else {
                    // The connect task runs in the activity's lifecycleScope, so it is cancelled
                    // if the activity is destroyed.
                    manualConnectionActivity.lifecycleScope.launch(
                        block = ManualConnectTask(address, manualConnectionActivity, null)
                    )
                }
            }
            21 -> {
                // The view tag must be a numeric String. A null tag or non-numeric text throws
                // here, before any command is sent.
                val keyId = (view.tag as String).toInt()
                val fragment = (this.target as RemoteControlFragment)
                val key = KeyCode.fromId(keyId)

                fragment.sendCommand(key)
            }
            // Back is routed through the dispatcher, so any registered back callbacks run before
            // default handling.
            23 -> (this.target as BaseActivity).onBackPressedDispatcher.onBackPressed()
            24 -> {
                val remotesFragment: RemotesFragment = this.target as RemotesFragment
                findHost(remotesFragment)?.let { host ->
                    var remoteInfo: RemoteInfo? = null
                    // The last remote is rebuilt only when both stored name and category exist and
                    // the category name resolves. In every other case remoteInfo stays null.
                    val remoteName = (App.preferences() as Preferences).getString("last_used_remote_name", null)
                    if (remoteName != null) {
                        val categoryName =
                            (App.preferences() as Preferences).getString("last_used_remote_category", null)
                        if (categoryName != null) {
                            val category = RemoteCategory.fromName(categoryName)
                            if (category != null) {
                                remoteInfo = RemoteInfo().apply {
                                    name = remoteName
                                    this.category = category
                                }
                            }
                        }
                    }

                    // The fragment's lastRemoteName is set to null whenever the stored remote
                    // could not be rebuilt.
                    remotesFragment.lastRemoteName = remoteInfo?.name

                    // The fragment is the dialog's callback, and tapping dismisses the dialog.
                    val dialog = LastRemoteDialog(view.context).apply {
                        callback = remotesFragment
                        dismissOnTap = true
                    }

                    // The host must be a SmartOnlineContainerActivity, or this cast throws.
                    val hostActivity = host as SmartOnlineContainerActivity
                    // Without a root layout, the dialog is never shown, and neither its dismiss
                    // handler nor the top bar actions are set.
                    hostActivity.rootLayout()?.let {
                        dialog.dialogDidDismissed = DialogDismissHandler(2, host, remotesFragment)

                        dialog.show(it)
                        hostActivity.topBar()?.setActionsVisible(true, remotesFragment)
                    }
                }
            }
            25 -> {
                val remote = this.target as RemoteSelectActivity
                // Settings opens only when isAnyProController is true. A null selectionState
                // counts as false.
                if (remote.selectionState?.isAnyProController == true) {
                    val intent = Intent(remote, SettingsActivity::class.java)
                    intent.putExtra("sender_tag", 0)
                    remote.startActivity(intent)
                }
            }
            28 -> {
                val activity = (this.target as SettingsMenuHandler).activity as SettingsActivity
                activity.startActivity(Intent(activity, RemoveAdsActivity::class.java))
            }
            else -> {
                // Builds and shows the keyboard instructional presentation over the fragment's
                // container.
                val fragment = this.target as CursorKeyboardFragment
                // Missing context or binding returns before any view is created or attached.
                val ctx = fragment.context ?: return
                val fragmentBinding = fragment.binding ?: return
                val presentation = InstructionalPresentationView(ctx)
                presentation.tag = "InstructionalPresentationView"
                // -1 is MATCH_PARENT, so the presentation fills its parent in both dimensions.
                presentation.layoutParams = ConstraintLayout.LayoutParams(
                    -1,
                    -1
                )
                // Without a presentation config from the active controller, the method returns
                // before the view is added, leaving the screen unchanged.
                val config = (App.activeController as? PresentationConfigProvider)?.presentationConfig() ?: return
                fragmentBinding.container.addView(presentation)
                // Variant 0 and every other variant build the same six pages in the same order.
                val items = when (config.variant) {
                    0 -> arrayListOf(
                        PresentationPage(R.string.space_key_header, R.string.space_key_content, R.drawable.space_key_illu),
                        PresentationPage(R.string.arrows_key_header, R.string.arrows_key_content, R.drawable.arrows_key_illu),
                        PresentationPage(R.string.tab_key_header, R.string.tab_key_content, R.drawable.tab_key_illu),
                        PresentationPage(R.string.esc_key_header, R.string.esc_key_content, R.drawable.esc_key_illu),
                        PresentationPage(R.string.cursor_key_header, R.string.cursor_key_content, R.drawable.cursor_key_illu),
                        PresentationPage(R.string.search_key_header, R.string.search_key_content, R.drawable.search_key_illu)
                    )
                    else -> arrayListOf(
                        PresentationPage(R.string.space_key_header, R.string.space_key_content, R.drawable.space_key_illu),
                        PresentationPage(R.string.arrows_key_header, R.string.arrows_key_content, R.drawable.arrows_key_illu),
                        PresentationPage(R.string.tab_key_header, R.string.tab_key_content, R.drawable.tab_key_illu),
                        PresentationPage(R.string.esc_key_header, R.string.esc_key_content, R.drawable.esc_key_illu),
                        PresentationPage(R.string.cursor_key_header, R.string.cursor_key_content, R.drawable.cursor_key_illu),
                        PresentationPage(R.string.search_key_header, R.string.search_key_content, R.drawable.search_key_illu)
                    )
                }
                val backgroundColor = ContextCompat.getColor(ctx, R.color.presentation_bg_color)
                // The fragment's own adapter is reused. Its listener, colours and items are
                // replaced on each call.
                val adapter = fragment.cursorKeyboardModeAdapter.apply {
                    listener = fragment
                    accentBg = ContextCompat.getColor(ctx, R.color.inactive_initials_bg)
                    accent = ContextCompat.getColor(ctx, R.color.text_light_blue)
                    cardContent = ContextCompat.getColor(ctx, R.color.secondary_text)
                    this.items = items
                }

                presentation.callback = adapter
                presentation.setBackgroundColor(backgroundColor)
                Glide.with(presentation.context).load(R.drawable.popup_cancel_btn).into(presentation.closeButton)
                val closeButton = presentation.closeButton
                ImageViewCompat.setImageTintList(
                    closeButton,
                    ColorStateList.valueOf(ContextCompat.getColor(closeButton.context, R.color.gray_0a0a0a))
                )
                // Pressing the close button applies a press effect and runs PresentationAction id
                // 1 on the adapter.
                presentation.closeButton.setOnTouchListener(
                    PressEffectTouchListener(PresentationAction(adapter, 1), 0.0f, 6)
                )
                // The pager's page count comes from the adapter items, which is 6 for both lists
                // above.
                val pageCount = adapter.items.size
                val pagesAdapter = presentation.pagesAdapter
                pagesAdapter.pageCount = pageCount
                val presentationBinding = presentation.binding
                presentationBinding.pagesList.adapter = pagesAdapter
                val recyclerView: RecyclerView = presentationBinding.pagesList
                // getLayoutDirectionFromLocale returns 0 for left-to-right locales. So an RTL
                // locale such as Arabic gets reverseLayout true, and pages run right to left.
                val reverseLayout: Boolean =
                    TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0
                // Orientation 0 is horizontal, so pages scroll sideways.
                recyclerView.layoutManager = LinearLayoutManager(presentation.context, 0, reverseLayout)
                // PagerSnapHelper settles on one page per fling. The indicator is given the same
                // helper so it can track the snapped page.
                val pagerSnapHelper: SnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(recyclerView)
                val pageIndicator = presentationBinding.pageIndicator
                pageIndicator.attachToRecyclerView(recyclerView, pagerSnapHelper)
                presentation.bringToFront()
                // The presentation is hidden right before fadeIn is called on it.
                presentation.visibility = View.GONE
                FadesAndStorage.fadeIn(presentation, 0L, null, 15)
                // The listener was set to the fragment above, so this branch runs whenever the
                // path gets here. The top bar is hidden only when a host is found.
                val listener = adapter.listener
                if (listener != null) {
                    val topBar = findHost(listener as CursorKeyboardFragment)?.let {
                        (it as SmartOnlineContainerActivity).topBar()
                    }
                    topBar?.setHide(true, 250L, null)
                }
            }
        }
    }

    /**
     * The alert argument is not read; the action depends only on actionId and target.
     */
    fun onAlertClick(dialog: ActionAlert) {
        when (this.actionId) {
            10 -> (this.target as SmartOnlineContainerActivity).showSection(RemoteSection.MEDIA)
            22 -> {
                val activity = this.target as OnlineContainerIRInputActivity
                val intent = Intent(activity, LearnMoreActivityNew::class.java)
                // LearnMoreActivityNew receives the INPUT session state under the "first_state"
                // extra.
                intent.putExtra("first_state", SessionState.INPUT)
                activity.startActivity(intent)
            }
            26 -> (this.target as IrRemoteFragment).retry()
            else -> {
                // The else branch handles id 27 and any other id passed here. It needs the active
                // controller to be this package's ConnectionViewModel, or nothing happens.
                val controller = Ref.ObjectRef<ConnectionViewModel?>()
                val viewModel = App.activeController as? ConnectionViewModel
                controller.element = viewModel
                if (viewModel != null) {
                    val activity = this.target as SettingsActivity
                    // The settings connection task runs on the IO dispatcher in the activity's
                    // lifecycleScope. It receives the holder, not the view model itself.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = SettingsConnectionTask(controller, activity, null)
                    )
                }
            }
        }
    }

    fun onCancelAlertClick(dialog: CancelableAlert) {
        when (this.actionId) {
            // Id 11 marks the keyboard controller dismissed; the alert itself is not touched here.
            11 -> (this.target as KeyboardController).setDismissed(true)
            else -> {
                val fragment = this.target as PageFragment
                // The fragment cleans up first. The back stack is popped only if it is still
                // attached to an activity.
                fragment.cleanUp()
                fragment.activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun loadSlideshowMusic(dialog: SlideshowDialog) {
        val player = this.target as CastManager
        // The dismiss action is set before loading starts, so dismissing during the listing still
        // runs it.
        dialog.dialogDidDismissed = DialogDismissAction(player, 4)
        // One CallbackLambda receives both outcomes of the listing, through the success adapter
        // and the failure adapter.
        val callback = CallbackLambda(4, player, dialog)
        // Lists every item under "slideshow/music" in storage. The result is handled
        // asynchronously by the listeners attached below.
        val musicRef = FadesAndStorage.storage().getReference("slideshow/music")
        musicRef.listAll()
            .addOnSuccessListener(SuccessListenerAdapter(0, ResultAction(2, callback)))
            .addOnFailureListener(FailureListenerAdapter(callback))
    }

    private fun onScanningProgressUpdated(progress: Int) {
        // Uses the fully qualified app.connect.ConnectionViewModel, a type distinct from this
        // package's ConnectionViewModel used elsewhere in this class.
        val manager = this.target as app.connect.ConnectionViewModel
        // Progress updates are ignored unless the state is WakeUp.
        if (manager.connectionState != ConnectionState.WakeUp) return
        // Builds the status line from the progress value; for example, a progress of 3 gives the
        // connecting text followed by " (3)".
        val statusText = manager.appContext
            .getString(R.string.connection_manager_connecting_to_tv_loading) + " (" + progress + ")"
        manager.searchState.postValue(UpdateStatusEffect(statusText, 0.1f))
    }

    private fun onResult(result: String) {
        val helper = this.target as UpnpClient
        // The pending callback gets the result before teardown. Nulling it below means a later
        // result reaches no callback.
        helper.pendingCallback?.invoke(result)
        val service = helper.service
        // With no service running, only the two fields are cleared.
        if (service != null) {
            // Discovery stops, queued handler work is dropped, the running flag and listener are
            // cleared, and the job is cancelled, all before the service reference is released.
            service.stopDiscovery()
            service.handler.removeCallbacksAndMessages(null)
            service.isRunning = false
            service.listener = null
            service.job?.cancel(null)
            service.job?.cancel(null)
        }
        helper.service = null
        helper.pendingCallback = null
    }

    /**
     * A failure is wrapped in a new Exception that keeps the original as its cause. A success must
     * hold a non-null UserPlatform, or the cast throws.
     */
    private fun onState(result: Result<*>) {
        val vm = this.target as ConnectionViewModel
        val error = result.exceptionOrNull()
        if (error == null) {
            // On success the value comes from getOrNull, which is non-null here only if the result
            // carried a UserPlatform.
            Util.postState(vm, ConnectedPlatformState(result.getOrNull() as UserPlatform))
        } else {
            Util.postState(vm, DisconnectedState(Exception(error)))
        }
    }

    /**
     * The dialog argument is not read. StopConnectionJob runs on the IO dispatcher in the view
     * model's scope, and nothing runs if the scope is null.
     */
    private fun onViewClick(dialog: StatusDialog) {
        val viewModel = this.target as RemoteViewModel
        viewModel.scope?.launch(
            Dispatchers.IO,
            block = { StopConnectionJob(viewModel).run() }
        )
    }

    /**
     * Nothing happens when the connector has no listener. A listener that is not a RemoteViewModel
     * throws at the cast.
     */
    private fun onViewClick(dialog: MessageDialog) {
        val listener = (this.target as TvConnector).listener
        if (listener != null) {
            val error = Exception("Error: App non exists")
            val viewModel = listener as RemoteViewModel
            // The disconnect is emitted on the Main dispatcher with a fixed error message and a
            // false flag.
            viewModel.scope?.launch(
                Dispatchers.Main,
                block = DisconnectedEmitter(viewModel, error, false, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
