/*
 * Routes changes from several LiveData streams through one Observer, with the integer kind
 * choosing both the branch and the type that target is cast to. Kind 0 reacts to ConnectionStatus
 * for a StatusFragment, kind 1 feeds ViewState into a ConnectionViewModel, kind 2 applies
 * ConnectionEffect values to a ConnectionActivity, kind 3 applies ViewEvent values to a
 * SmartOnlineContainerActivity, and other kinds feed ViewState into a SmartOnlineViewModel. The
 * view-model branches post into LiveData that the activity branches observe. Several branches
 * launch coroutines on the main dispatcher in the target's lifecycle scope.
 */
package app.observers;

import com.bravovik.remoteforsony.R;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import builders.PopupBuilder;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice;
import com.bravovik.remoteforsony.connect.ConnectionActivity;
import com.bravovik.remoteforsony.help.HelpSelectionActivity;
import com.bravovik.remoteforsony.instructionsnew.InstructionsActivityNew;
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import connecting.ActivityCallback;
import connecting.ActivityCoroutine;
import app.connect.EventCollector;
import app.connect.ConnectionFailed;
import app.connect.ConnectionViewModel;

import app.connection.state.ViewState;
import app.connection.state.DeviceMissingEffect;
import app.connection.state.ConnectedEffect;
import app.connection.state.PrepareToConnectEffect;
import app.connection.state.ConnectionFailedEffect;
import app.connection.state.IdleEffect;
import app.connection.state.AddressChangedEffect;
import app.connection.state.PopDialogEffect;
import app.connection.state.UpdateStatusEffect;
import app.connection.state.TryingToReconnectEffect;
import app.connection.state.ResetEffect;
import app.connection.state.ClearEffect;
import app.connection.state.ConnectionEffect;
import app.connection.state.RemoteAction;
import app.connection.state.SimulateActionEvent;
import app.connection.state.ConnectedToDeviceEvent;
import app.connection.state.ConnectingToDeviceEvent;
import app.connection.state.ViewEvent;
import app.connection.state.ConnectionFailedEvent;
import app.connection.state.BackEvent;
import app.connection.state.RequestInstructionsEvent;
import app.connection.state.IdleEvent;
import app.connection.state.PopDialogEvent;
import app.connection.state.UpdateConnectionStatusEvent;
import app.connection.state.SimulateActionState;
import app.connection.state.ConnectedPlatformState;
import app.connection.state.IdleState;
import app.connection.state.DisconnectedState;
import app.connection.state.FailedState;
import app.connection.state.RequestInstructionsState;
import app.connection.state.PopDialogState;
import app.connection.state.UpdateStatusState;
import app.connection.state.InitialState;

import databinding.ActivityConnectionBinding;

import dialogs.ClosableDialog;

import activities.ActivityHost;

import indicator.IndicatorState;
import indicator.StatusIndicator;

import instructions.PairingGuide;
import instructions.PreviousActivity;

import logging.Logger;

import message.MessagePopup;

import app.util.Util;

import panels.PanelType;

import app.platform.UserPlatform;

import app.dialog.PopupBase;

import remote.RemoteController;

import session.ConnectionStatus;

import smart.ActivityAction;
import smart.SmartConnectedCoroutine;
import smart.SmartConnectingCoroutine;
import smart.SmartOnlineViewModel;
import smart.SmartPendingCoroutine;

import app.common.FadesAndStorage;
import views.ViewUtils;

/**
 * Does no type checking of its own: a kind paired with the wrong target, or fed the wrong value
 * type, fails with ClassCastException at the first cast.
 */
public final class StatusObserver implements Observer {
    /**
     * Read on every call; 0 to 3 have their own branches in onChanged, and any other value goes to
     * handleStatus's default branch.
     */
    public final int kind;
    /**
     * Must be a StatusFragment for kind 0, a ConnectionViewModel for 1, a ConnectionActivity for
     * 2, a SmartOnlineContainerActivity for 3 and a SmartOnlineViewModel for any other kind.
     */
    public final Object target;

    public StatusObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ConnectionStatus connectionStatus = (ConnectionStatus) value;
                Intrinsics.checkNotNullParameter(connectionStatus, "connectionStatus");
                // NONE is ignored, and so is any status other than FAILED and CONNECTED.
                if (!Intrinsics.areEqual(connectionStatus, ConnectionStatus.NONE)) {
                    if (Intrinsics.areEqual(connectionStatus, ConnectionStatus.FAILED)) {
                        StatusFragment statusFragment = (StatusFragment) this.target;
                        Context context = statusFragment.getContext();
                        // A fragment not attached to a context gets no error at all for FAILED;
                        // the message text is loaded from a string resource by numeric id.
                        if (context != null) {
                            statusFragment.showError(new Exception(context.getString(2131886260)));
                            break;
                        }
                    } else if (Intrinsics.areEqual(connectionStatus, ConnectionStatus.CONNECTED)) {
                        StatusFragment target = (StatusFragment) this.target;
                        // The coroutine runs on the main dispatcher in the fragment's lifecycle
                        // scope, so it is cancelled if that lifecycle ends before it finishes.
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ConnectedCoroutine(target, null));
                    }
                }
                return;
            case 1:
                // Kind 1 and the default kinds share handleStatus, which switches on kind again to
                // pick the target type.
                handleStatus((ViewState) value);
                return;
            case 2:
                ConnectionEffect fullEvent = (ConnectionEffect) value;
                Intrinsics.checkNotNullParameter(fullEvent, "value");
                if (fullEvent instanceof IdleEffect) {
                    // Idle only writes a console line and changes no views.
                    System.out.println("Connection Activity idle");
                } else if (fullEvent instanceof AddressChangedEffect) {
                    ConnectionActivity connectionActivity = (ConnectionActivity) this.target;
                    AddressChangedEffect noticeEvent = (AddressChangedEffect) fullEvent;
                    connectionActivity.showNotice(noticeEvent);
                } else if (fullEvent instanceof TryingToReconnectEffect) {
                    ConnectionActivity retryingActivity = (ConnectionActivity) this.target;
                    String failedText = retryingActivity.getString(R.string.connection_failed);
                    String reconnectingText = retryingActivity.getString(R.string.connection_reconnecting);
                    StringBuilder status = new StringBuilder();
                    // Joins the failed text, a period, the reconnecting text and the try number;
                    // with tryNumber 3 this reads "<failed>. <reconnecting> (#3)", and the
                    // progress is reset to 0.
                    retryingActivity.setStatus(status.append(failedText).append(". ").append(reconnectingText).append(" (#").append(((TryingToReconnectEffect) fullEvent).tryNumber).append(")").toString(), 0.0f);
                } else if (fullEvent instanceof DeviceMissingEffect) {
                    ConnectionActivity closingActivity = (ConnectionActivity) this.target;
                    // The effect observer is detached from the view model's search state before
                    // finish, so no later effect reaches an activity that is closing.
                    closingActivity.getViewModel().getSearchState().removeObserver(closingActivity.eventObserver);
                    closingActivity.finish();
                } else if (fullEvent instanceof PrepareToConnectEffect) {
                    ConnectionActivity preparingActivity = (ConnectionActivity) this.target;
                    String connectingText = preparingActivity.getString(R.string.connection_connecting);
                    Intrinsics.checkNotNullExpressionValue(connectingText, "getString(...)");
                    // The progress argument is null here, unlike the 0 passed while reconnecting.
                    preparingActivity.setStatus(connectingText, null);
                    String contactingText = preparingActivity.getString(R.string.connection_contacting);
                    Intrinsics.checkNotNullExpressionValue(contactingText, "getString(...)");
                    ActivityConnectionBinding subtitleBinding = preparingActivity.binding;
                    // A null binding throws UninitializedPropertyAccessException; every later
                    // binding read in this method repeats the same check instead of reusing one
                    // local.
                    if (subtitleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The subtitle is the device IP, a space, then the contacting text.
                    subtitleBinding.subtitleText.setText(((PrepareToConnectEffect) fullEvent).device.getIp() + " " + contactingText);
                } else if (fullEvent instanceof ConnectionFailedEffect) {
                    ConnectionActivity failedActivity = (ConnectionActivity) this.target;
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(failedActivity);
                    // Dispatchers.Main posts the coroutine instead of running it inline, so its
                    // body runs only after this callback returns, after the view changes below.
                    BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ActivityCoroutine(failedActivity, null));
                    Throwable reason = ((ConnectionFailedEffect) fullEvent).exception;
                    // The failure reason must be non-null; its localized message becomes the error
                    // text at the end of this branch.
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    ActivityConnectionBinding connectionBinding = failedActivity.binding;
                    if (connectionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageView iv = connectionBinding.iv;
                    Intrinsics.checkNotNullExpressionValue(iv, "iv");
                    // Animates the failure icon, with ActivityCallback variant 0 bound to this
                    // activity.
                    ViewUtils.animateIcon(iv, new ActivityCallback(failedActivity, 0), null, 5);
                    ActivityConnectionBinding flipperBinding = failedActivity.binding;
                    if (flipperBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Switches the flipper to its second child, index 1.
                    flipperBinding.flipper.setDisplayedChild(1);
                    ActivityConnectionBinding titleBinding = failedActivity.binding;
                    if (titleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    titleBinding.titleText.setText(R.string.connection_failed);
                    ActivityConnectionBinding errorColorBinding = failedActivity.binding;
                    if (errorColorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    errorColorBinding.errorText.setTextColor(Color.RED);
                    ActivityConnectionBinding errorTextBinding = failedActivity.binding;
                    if (errorTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A null localized message leaves the error view empty, since TextView shows
                    // null as empty text.
                    errorTextBinding.errorText.setText(reason.getLocalizedMessage());
                } else if (fullEvent instanceof UpdateStatusEffect) {
                    ConnectionActivity updatingActivity = (ConnectionActivity) this.target;
                    UpdateStatusEffect progressEvent = (UpdateStatusEffect) fullEvent;
                    // Forwards the message resource and percentage from the effect unchanged.
                    updatingActivity.setStatus(progressEvent.messageRes, progressEvent.percents);
                } else if (fullEvent instanceof ConnectedEffect) {
                    ConnectionActivity connectedActivity = (ConnectionActivity) this.target;
                    // As with DeviceMissingEffect, the observer is removed first, so the connected
                    // screen receives no further connection effects.
                    connectedActivity.getViewModel().getSearchState().removeObserver(connectedActivity.eventObserver);
                    ContactableDevice device = ((ConnectedEffect) fullEvent).device;
                    Intrinsics.checkNotNullParameter(device, "device");
                    PopupBase popup = connectedActivity.getPopup();
                    // Any popup still on screen is dismissed before the success animation starts.
                    if (popup != null) {
                        popup.dismiss(true);
                    }
                    ActivityConnectionBinding progressRingBinding = connectedActivity.binding;
                    if (progressRingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CircularProgressBar progressRing = progressRingBinding.progressRing;
                    Intrinsics.checkNotNullExpressionValue(progressRing, "progressRing");
                    // Fills the progress ring to 100 percent with animation, whatever its last
                    // value was.
                    progressRing.setProgressWithAnimation(100.0f, null, null, null);
                    ActivityConnectionBinding deviceNameBinding = connectedActivity.binding;
                    if (deviceNameBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    deviceNameBinding.deviceNameText.setText(device.getName());
                    ActivityConnectionBinding ringBinding = connectedActivity.binding;
                    if (ringBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageView ringIV = ringBinding.ringIV;
                    Intrinsics.checkNotNullExpressionValue(ringIV, "ringIV");
                    // The ring image fades out over 150 ms, and the fade helper is given
                    // ActivityCallback variant 1.
                    FadesAndStorage.fadeOut(0, 4, 150L, ringIV, new ActivityCallback(connectedActivity, 1));
                    ActivityConnectionBinding iconBinding = connectedActivity.binding;
                    if (iconBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageView iv = iconBinding.iv;
                    Intrinsics.checkNotNullExpressionValue(iv, "iv");
                    // The icon animation gets two callbacks, variants 2 and 3, both bound to the
                    // same activity.
                    ViewUtils.animateIcon(iv, new ActivityCallback(connectedActivity, 2), new ActivityCallback(connectedActivity, 3), 1);
                } else if (fullEvent instanceof PopDialogEffect) {
                    PopDialogEffect popupEvent = (PopDialogEffect) fullEvent;
                    ConnectionActivity popupActivity = (ConnectionActivity) this.target;
                    ActivityConnectionBinding rootBinding = popupActivity.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout rootLayout = rootBinding.rootLayout;
                    Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                    // Shows the effect's dialog inside the activity's root layout.
                    popupEvent.dialog.show(rootLayout, true);
                } else {
                    // Any ConnectionEffect subtype without a branch here crashes the observer, so each
                    // new subtype needs its own branch.
                    if (!(fullEvent instanceof ResetEffect || fullEvent instanceof ClearEffect)) {
                        throw new RuntimeException("What is this full event status? " + fullEvent);
                    }
                    // Reset and Clear both launch the same ActivityCoroutine as the failure
                    // branch, without changing any views here.
                    ConnectionActivity restartingActivity = (ConnectionActivity) this.target;
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(restartingActivity);
                    BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ActivityCoroutine(restartingActivity, null));
                }
                return;
            case 3:
                ViewEvent smartEvent = (ViewEvent) value;
                Intrinsics.checkNotNullParameter(smartEvent, "it");
                // Kind 3 maps each ViewEvent subtype to one UI action on the container activity.
                if (smartEvent instanceof ConnectingToDeviceEvent) {
                    SmartOnlineContainerActivity target = (SmartOnlineContainerActivity) this.target;

                    StatusIndicator statusIndicator = target.getStatusIndicator();
                    if (statusIndicator != null) {
                        statusIndicator.setState(IndicatorState.CONNECTING);
                        return;
                    } else {
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SmartConnectingCoroutine(target, null));
                        return;
                    }
                } else if (smartEvent instanceof ConnectedToDeviceEvent) {
                    SmartOnlineContainerActivity target = (SmartOnlineContainerActivity) this.target;
                    ConnectedToDeviceEvent connectedEvent = (ConnectedToDeviceEvent) smartEvent;
                    StatusIndicator statusIndicator = target.getStatusIndicator();
                    if (statusIndicator != null) {
                        // The indicator is optional; the rest of the branch runs even when it is
                        // absent.
                        statusIndicator.setState(IndicatorState.CONNECTED);
                    }
                    // The connected flag is set synchronously, before either coroutine below gets
                    // its turn on the main dispatcher.
                    target.state.connected = true;
                    if (target.pendingRequest != null) {
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                        // A pending request is replayed only when one was stored; otherwise only
                        // the connected coroutine runs.
                        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SmartPendingCoroutine(target, null));
                    }
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                    BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SmartConnectedCoroutine(target, connectedEvent, null));
                    RemoteController remoteController = target.getRemoteController();
                    if (remoteController != null) {
                        // The remote controller, if present, is refreshed right away instead of
                        // after the coroutines.
                        remoteController.refresh();
                    }
                } else if (!(smartEvent instanceof UpdateConnectionStatusEvent)) {
                    if (smartEvent instanceof SimulateActionEvent) {
                        SmartOnlineContainerActivity controller = (SmartOnlineContainerActivity) this.target;
                        // Actions are matched by enum ordinal, so the mapping depends on the
                        // declaration order of the action's enum; ordinals above 5 do nothing.
                        switch (((SimulateActionEvent) smartEvent).action.ordinal()) {
                            case 0:
                                controller.openPanel(PanelType.INPUT);
                                break;
                            case 1:
                                controller.openPanel(PanelType.KEYBOARD);
                                break;
                            case 2:
                                SmartOnlineContainerActivity connectionActivity = (SmartOnlineContainerActivity) this.target;
                                // Ordinal 2 closes the current dialog only if it is a
                                // ClosableDialog; any other dialog, or none, leaves the screen
                                // unchanged.
                                Object dialog = ActivityHost.currentDialog(connectionActivity);
                                ClosableDialog closableDialog = dialog instanceof ClosableDialog ? (ClosableDialog) dialog : null;
                                if (closableDialog != null) {
                                    closableDialog.dismiss(true);
                                    return;
                                }
                                return;
                            case 3:
                                controller.sendAction(RemoteAction.ON_START_VOICE_COMMAND_CLICK);
                                break;
                            case 4:
                                controller.sendAction(RemoteAction.ON_STOP_VOICE_COMMAND_CLICK);
                                break;
                            case 5:
                                controller.openPanel(PanelType.TIMER);
                                break;
                        }
                    } else if (smartEvent instanceof ConnectionFailedEvent) {
                        SmartOnlineContainerActivity controller = (SmartOnlineContainerActivity) this.target;

                        StatusIndicator indicator = controller.getStatusIndicator();
                        if (indicator != null) {
                            // Only the indicator changes on failure; the exception carried by the
                            // event is not read here.
                            indicator.setState(IndicatorState.FAILED);
                        }
                    } else if (smartEvent instanceof IdleEvent) {
                        SmartOnlineContainerActivity activity = (SmartOnlineContainerActivity) this.target;
                        View viewControllerRootView = activity.getContentRoot();
                        // the tag marks an invalid host popup that is already on screen
                        MessagePopup dialog = viewControllerRootView != null ? (MessagePopup) viewControllerRootView.findViewWithTag(606055) : null;
                        // Keeps at most one invalid-host popup showing, as long as the earlier one
                        // is still under the content root where the tag lookup searches.
                        if (dialog == null) {
                            View contentRoot = activity.getContentRoot();
                            if (contentRoot != null) {
                                // ActivityAction variant 0 becomes the popup's action listener;
                                // the texts and icon come from resources given by numeric id.
                                ActivityAction onInvalidHostActionListener = new ActivityAction(activity, 0);
                                Context context = contentRoot.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                MessagePopup invalidHostPopup = PopupBuilder.create(
                                        context,
                                        2131886596,
                                        2131231172,
                                        2131886800,
                                        onInvalidHostActionListener,
                                        4
                                );
                                invalidHostPopup.setTag(606055);
                                // Tapping the popup does not dismiss it.
                                invalidHostPopup.setDismissOnTap(false);
                                // Passes true in the same position where the PopDialogEvent branch
                                // passes lockOtherViews.
                                Util.show(activity, invalidHostPopup, true, false, 10);
                            }
                        }
                    } else if (smartEvent instanceof RequestInstructionsEvent) {
                        SmartOnlineContainerActivity target = (SmartOnlineContainerActivity) this.target;
                        // The extras carry the guide, the screen the user came from, and the
                        // connection flag read at the moment the event arrives, each under a plain
                        // string key.
                        PreviousActivity previousActivity = PreviousActivity.FROM_SMART_ONLINE_INSTRUCTIONS_REQUIRED;
                        RequestInstructionsEvent instructionsEvent = (RequestInstructionsEvent) smartEvent;
                        boolean isConnected = target.isDeviceConnected();
                        PairingGuide bundle = instructionsEvent.bundle;
                        Intrinsics.checkNotNullParameter(bundle, "bundle");
                        Intent intent = new Intent(target, (Class<?>) InstructionsActivityNew.class);
                        intent.putExtra("instructional_bundle", bundle);
                        intent.putExtra("previous_activity", previousActivity);
                        intent.putExtra("is_device_connected", isConnected);
                        target.startActivity(intent);
                    } else if (smartEvent instanceof BackEvent) {
                        SmartOnlineContainerActivity activity = (SmartOnlineContainerActivity) this.target;
                        boolean isConnected = activity.isDeviceConnected();
                        // Back opens the help selection screen with only the connection flag,
                        // unlike the instructions intent.
                        Intent intent = new Intent(activity, (Class<?>) HelpSelectionActivity.class);
                        intent.putExtra("is_device_connected", isConnected);
                        activity.startActivity(intent);
                    } else if (smartEvent instanceof PopDialogEvent) {
                        SmartOnlineContainerActivity activity = (SmartOnlineContainerActivity) this.target;
                        // The keyboard is hidden before the dialog is shown over the activity.
                        ViewUtils.hideKeyboard(activity);
                        PopDialogEvent popupEvent = (PopDialogEvent) smartEvent;
                        Util.show(activity, popupEvent.dialog, popupEvent.lockOtherViews, false, 10);
                    } else {
                        // Any other event type is only printed, unlike kind 2, which throws on an
                        // unknown effect.
                        System.out.println("NOTICE:!!! GOT CONNECTION STATUS: " + smartEvent);
                    }
                }
                return;
            default:
                handleStatus((ViewState) value);
                return;
        }
    }

    /**
     * Switches on kind a second time: 1 treats target as a ConnectionViewModel, and every other
     * value as a SmartOnlineViewModel. onChanged calls it only for kind 1 and for kinds outside 0
     * to 3.
     */
    public final void handleStatus(ViewState state) {
        Intrinsics.checkNotNullParameter(state, "value");
        switch (this.kind) {
            case 1:
                // Initial, idle and disconnected states only log for kind 1.
                if (state instanceof InitialState) {
                    System.out.println("Starting");
                    return;
                }
                if (state instanceof ConnectedPlatformState) {
                    ConnectionViewModel connectionViewModel = (ConnectionViewModel) this.target;
                    UserPlatform platformType = ((ConnectedPlatformState) state).platformType;
                    // The platform type is wrapped in an EventCollector and handed to the view
                    // model instead of being posted as an effect.
                    connectionViewModel.handleState(new EventCollector(platformType));
                    return;
                } else if (state instanceof IdleState) {
                    System.out.println("Connecting...");
                    return;
                } else if (state instanceof UpdateStatusState) {
                    ConnectionViewModel connectionViewModel = (ConnectionViewModel) this.target;
                    UpdateStatusState progressState = (UpdateStatusState) state;
                    String statusStr = progressState.status;
                    Intrinsics.checkNotNullParameter(statusStr, "statusStr");
                    // postValue may be called from any thread and delivers later on the main
                    // thread; if several values are posted before delivery, observers see only the
                    // last one.
                    connectionViewModel.getSearchState().postValue(new UpdateStatusEffect(statusStr, progressState.percents));
                    return;
                } else if (state instanceof FailedState) {
                    ((ConnectionViewModel) this.target).handleState(new ConnectionFailed(((FailedState) state).exception, true));
                    return;
                } else if (state instanceof DisconnectedState) {
                    System.out.println("Adapter: Disconnected");
                    return;
                } else if (!(state instanceof PopDialogState)) {
                    // For kind 1, an unhandled state type crashes the observer. PopDialogState is the
                    // only type that reaches the code after this chain.
                    throw new RuntimeException("What is this status? " + state);
                }
                MutableLiveData liveDataConnectionEvent = ((ConnectionViewModel) this.target).getSearchState();
                PopDialogState popupState = (PopDialogState) state;
                // Turns the dialog state into a PopDialogEffect, which kind 2 shows in the
                // activity's root layout.
                liveDataConnectionEvent.postValue(new PopDialogEffect(popupState.dialog, popupState.lockOtherViews));
                return;
            default:
                // Every state is logged before branching.
                Logger.log("socvm", "state: " + state);
                if (state instanceof ConnectedPlatformState) {
                    SmartOnlineViewModel viewModel = (SmartOnlineViewModel) this.target;
                    ViewState lastStatus = viewModel.lastReportedConnectionStatus;
                    // lastReportedConnectionStatus must be set before the first connected or
                    // disconnected state arrives; otherwise this throws
                    // UninitializedPropertyAccessException.
                    if (lastStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastReportedConnectionStatus");
                        throw null;
                    }
                    // A connected state equal to the last reported one is dropped, so repeated
                    // reports post one ConnectedToDeviceEvent; this depends on the state classes'
                    // equals.
                    if (!Intrinsics.areEqual(lastStatus, state)) {
                        Logger.log("SOCA", "yes");
                        viewModel.lastReportedConnectionStatus = state;
                        Job pendingJob = viewModel.pendingJob;
                        if (pendingJob != null) {
                            // Any pending job is cancelled once a new connection is reported.
                            pendingJob.cancel(null);
                        }

                        // firstConnection is read into the event before being cleared, so only the
                        // first ConnectedToDeviceEvent after creation carries true.
                        viewModel.events.postValue(new ConnectedToDeviceEvent(viewModel.firstConnection));
                        if (viewModel.firstConnection) {
                            viewModel.firstConnection = false;
                            return;
                        }
                        return;
                    }
                    return;
                } else if (state instanceof UpdateStatusState) {
                    SmartOnlineViewModel viewModel = (SmartOnlineViewModel) this.target;
                    UpdateStatusState progressState = (UpdateStatusState) state;
                    viewModel.getClass();
                    String statusStr = progressState.status;
                    Intrinsics.checkNotNullParameter(statusStr, "statusStr");
                    // Kind 3 ignores UpdateConnectionStatusEvent, so within this class the
                    // progress has no visible effect.
                    viewModel.events.postValue(new UpdateConnectionStatusEvent(statusStr, progressState.percents));
                    return;
                } else if (state instanceof SimulateActionState) {
                    SmartOnlineViewModel viewModel = (SmartOnlineViewModel) this.target;
                    RemoteAction action = ((SimulateActionState) state).action;
                    // Kind 3 maps the action by ordinal to a panel, a voice command or closing a
                    // dialog.
                    viewModel.events.postValue(new SimulateActionEvent(action));
                    return;
                } else if (state instanceof FailedState) {
                    SmartOnlineViewModel viewModel = (SmartOnlineViewModel) this.target;
                    Exception exception = ((FailedState) state).exception;
                    Logger.log("SOCA", "failed: " + exception);
                    MutableLiveData events = viewModel.events;
                    Intrinsics.checkNotNullParameter(exception, "reason");
                    // The event is created empty and its exception assigned afterward; kind 3
                    // reacts only to the event type.
                    ConnectionFailedEvent failed = new ConnectionFailedEvent();
                    failed.exception = exception;
                    events.postValue(failed);
                    return;
                } else if (state instanceof RequestInstructionsState) {
                    ((SmartOnlineViewModel) this.target).events.postValue(new RequestInstructionsEvent(((RequestInstructionsState) state).bundle));
                    return;
                } else if (state instanceof DisconnectedState) {
                    SmartOnlineViewModel viewModel = (SmartOnlineViewModel) this.target;
                    ViewState lastStatus = viewModel.lastReportedConnectionStatus;
                    if (lastStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastReportedConnectionStatus");
                        throw null;
                    }
                    // A disconnected state equal to the last reported status is blocked; this
                    // branch never updates lastReportedConnectionStatus itself, so the stored
                    // value decides how a repeat is handled.
                    if (Intrinsics.areEqual(lastStatus, state)) {
                        Logger.log("SOCA", "disc blocked");
                        return;
                    }
                    viewModel.onDisconnected(((DisconnectedState) state).exception);
                    return;
                } else if (state instanceof PopDialogState) {
                    Logger.log("SOCA", "d pop");
                    MutableLiveData events = ((SmartOnlineViewModel) this.target).events;
                    PopDialogState event = (PopDialogState) state;
                    // Forwards the dialog and lock flag; kind 3 hides the keyboard and shows the
                    // dialog.
                    events.postValue(new PopDialogEvent(event.dialog, event.lockOtherViews));
                    return;
                } else {
                    // Any other state is only printed.
                    System.out.println(state);
                    return;
                }
        }
    }
}
