package app.observers;

import H2.Q_2;

import S9.M_2;
import S9.f0_2;

import X9.o_2;

import android.content.Context;
import android.content.Intent;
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
import connecting.ConnectedPlatformEvent;
import app.connect.ConnectionFailed;
import app.connect.ConnectionViewModel;

import connection.ConnectionState;
import connection.EventClose;
import connection.EventConnected;
import connection.EventConnecting;
import connection.EventFailed;
import connection.EventIdle;
import connection.EventNotice;
import connection.EventPopup;
import connection.EventProgress;
import connection.EventReconnecting;
import connection.EventRelaunch;
import connection.FullEvent;
import app.connection.state.RemoteAction;
import connection.SmartAction;
import connection.SmartConnected;
import connection.SmartConnecting;
import connection.SmartEvent;
import connection.SmartFailed;
import connection.SmartHelp;
import connection.SmartInstructions;
import connection.SmartInvalidHost;
import connection.SmartPopup;
import connection.SmartProgress;
import connection.StateAction;
import connection.StateConnected;
import connection.StateConnecting;
import connection.StateDisconnected;
import connection.StateFailed;
import connection.StateInstructions;
import connection.StatePopup;
import connection.StateProgress;
import connection.StateStarting;

import databinding.ActivityConnectionBinding;

import dialogs.ClosableDialog;

import host.ActivityHost;

import indicator.IndicatorState;
import indicator.StatusIndicator;

import instructions.InstructionalBundle;
import instructions.PreviousActivity;

import logging.Logger;

import message.MessagePopup;

import app.util.Util;

import panels.PanelType;

import platform.PlatformType;

import popup.AppDialog;

import remote.RemoteController;

import session.ConnectionStatus;
import session.ConnectionStatuses;

import smart.ActivityAction;
import smart.SmartConnectedCoroutine;
import smart.SmartConnectingCoroutine;
import smart.SmartOnlineViewModel;
import smart.SmartPendingCoroutine;

import views.ViewUtils;

/**
 * One observer type serves several LiveData sources. The kind picks the branch and fixes what
 * target must be: 0 a StatusFragment, 1 a ConnectionViewModel, 2 a ConnectionActivity, 3 a
 * SmartOnlineContainerActivity, and any other value a SmartOnlineViewModel. A mismatched pair
 * fails with ClassCastException on the first value delivered.
 */
public final class StatusObserver implements Observer {
    public final int kind;
    public final Object target;

    public StatusObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Dispatches one delivered value by kind. Kind 1 and the default both go through handleStatus,
     * which switches on kind again to pick the target type.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ConnectionStatus connectionStatus = (ConnectionStatus) obj;
                Q_2.r(connectionStatus, "connectionStatus");
                // Only the FAILED and CONNECTED statuses act. NONE and every other status are
                // ignored.
                if (!Q_2.c(connectionStatus, ConnectionStatuses.NONE)) {
                    if (Q_2.c(connectionStatus, ConnectionStatuses.FAILED)) {
                        StatusFragment statusFragment = (StatusFragment) this.target;
                        Context context = statusFragment.getContext();
                        // A detached fragment has no context, so the failure is dropped without
                        // showing anything.
                        if (context != null) {
                            statusFragment.showError(new Exception(context.getString(2131886260)));
                            break;
                        }
                    } else if (Q_2.c(connectionStatus, ConnectionStatuses.CONNECTED)) {
                        StatusFragment target = (StatusFragment) this.target;
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                        Y9.d_2 defaultDispatcher = M_2.a;
                        // The connected work is handed to the fragment's lifecycle scope instead
                        // of running inline in this callback.
                        Z7.d_2.U(lifecycleScope, o_2.a, new ConnectedCoroutine(target, null), 2);
                    }
                }
                return;
            case 1:
                handleStatus((ConnectionState) obj);
                return;
            case 2:
                FullEvent fullEvent = (FullEvent) obj;
                Q_2.r(fullEvent, "value");
                if (fullEvent instanceof EventIdle) {
                    // Idle is only logged and changes nothing on screen.
                    System.out.println((Object) "Connection Activity idle");
                } else if (fullEvent instanceof EventNotice) {
                    ConnectionActivity connectionActivity = (ConnectionActivity) this.target;
                    EventNotice noticeEvent = (EventNotice) fullEvent;
                    connectionActivity.showNotice(noticeEvent.notice);
                } else if (fullEvent instanceof EventReconnecting) {
                    ConnectionActivity connectionActivity2 = (ConnectionActivity) this.target;
                    String string = connectionActivity2.getString(2131886215);
                    String string2 = connectionActivity2.getString(2131886802);
                    StringBuilder sb = new StringBuilder();
                    // The status reads "<first>. <second> (#n)", where n is the attempt number.
                    // For example, attempt 3 ends in " (#3)". Progress is reset to 0 on every
                    // retry.
                    connectionActivity2.setStatus(sb.append(string).append(". ").append(string2).append(" (#").append(((EventReconnecting) fullEvent).attempt).append(")").toString(), Float.valueOf(0.0f));
                } else if (fullEvent instanceof EventClose) {
                    ConnectionActivity connectionActivity3 = (ConnectionActivity) this.target;
                    // The observer is removed before finish(), so events posted during teardown no
                    // longer reach this activity.
                    connectionActivity3.getViewModel().events.removeObserver(connectionActivity3.eventObserver);
                    connectionActivity3.finish();
                } else if (fullEvent instanceof EventConnecting) {
                    ConnectionActivity connectionActivity4 = (ConnectionActivity) this.target;
                    String string3 = connectionActivity4.getString(2131886581);
                    Q_2.q(string3, "getString(...)");
                    connectionActivity4.setStatus(string3, null);
                    String string4 = connectionActivity4.getString(2131886809);
                    Q_2.q(string4, "getString(...)");
                    ActivityConnectionBinding connectionBinding2 = connectionActivity4.binding;
                    // The binding must be set before any event arrives. When it is unset, this
                    // branch ends in an exception instead of updating the screen. The same holds
                    // for every binding check below.
                    if (connectionBinding2 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    connectionBinding2.subtitleText.setText(((EventConnecting) fullEvent).device.getIp() + " " + string4);
                } else if (fullEvent instanceof EventFailed) {
                    ConnectionActivity connectionActivity5 = (ConnectionActivity) this.target;
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(connectionActivity5);
                    Y9.d_2 defaultDispatcher = M_2.a;
                    Z7.d_2.U(lifecycleScope, o_2.a, new ActivityCoroutine(connectionActivity5, null), 2);
                    Throwable reason = ((EventFailed) fullEvent).reason;
                    Q_2.r(reason, "reason");
                    ActivityConnectionBinding connectionBinding = connectionActivity5.binding;
                    if (connectionBinding == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    AppCompatImageView iv = connectionBinding.iv;
                    Q_2.q(iv, "iv");
                    ViewUtils.animateIcon(iv, new ActivityCallback(connectionActivity5, 0), null, 5);
                    ActivityConnectionBinding connectionBinding3 = connectionActivity5.binding;
                    if (connectionBinding3 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    // Index 1 is the child this branch switches to. Reordering the flipper's
                    // children in the layout changes which view appears.
                    connectionBinding3.flipper.setDisplayedChild(1);
                    ActivityConnectionBinding connectionBinding4 = connectionActivity5.binding;
                    if (connectionBinding4 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    connectionBinding4.titleText.setText(2131886215);
                    ActivityConnectionBinding connectionBinding5 = connectionActivity5.binding;
                    if (connectionBinding5 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    // -65536 is 0xFFFF0000, which is opaque red as an ARGB int.
                    connectionBinding5.errorText.setTextColor(-65536);
                    ActivityConnectionBinding connectionBinding6 = connectionActivity5.binding;
                    if (connectionBinding6 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    // getLocalizedMessage() may return null, and the error text is then left
                    // empty.
                    connectionBinding6.errorText.setText(reason.getLocalizedMessage());
                } else if (fullEvent instanceof EventProgress) {
                    ConnectionActivity connectionActivity6 = (ConnectionActivity) this.target;
                    EventProgress progressEvent = (EventProgress) fullEvent;
                    connectionActivity6.setStatus(progressEvent.statusStr, progressEvent.progress);
                } else if (fullEvent instanceof EventConnected) {
                    ConnectionActivity connectionActivity7 = (ConnectionActivity) this.target;
                    // The observer is removed first, so a second connected event cannot replay the
                    // dismiss and the animations below.
                    connectionActivity7.getViewModel().events.removeObserver(connectionActivity7.eventObserver);
                    ContactableDevice device = ((EventConnected) fullEvent).device;
                    Q_2.r(device, "device");
                    AppDialog popup = connectionActivity7.getPopup();
                    if (popup != null) {
                        AppDialog.dismiss(popup, true, null, 2);
                    }
                    ActivityConnectionBinding connectionBinding3 = connectionActivity7.binding;
                    if (connectionBinding3 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    CircularProgressBar progressRing = connectionBinding3.progressRing;
                    Q_2.q(progressRing, "progressRing");
                    // The ring is driven to 100 before the name and icon animations start.
                    CircularProgressBar.h(progressRing, 100.0f, null, 14);
                    ActivityConnectionBinding connectionBinding4 = connectionActivity7.binding;
                    if (connectionBinding4 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    connectionBinding4.deviceNameText.setText(device.getName());
                    ActivityConnectionBinding connectionBinding5 = connectionActivity7.binding;
                    if (connectionBinding5 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    AppCompatImageView ringIV = connectionBinding5.ringIV;
                    Q_2.q(ringIV, "ringIV");
                    Q_2.N(0, 4, 150L, ringIV, new ActivityCallback(connectionActivity7, 1));
                    ActivityConnectionBinding connectionBinding6 = connectionActivity7.binding;
                    if (connectionBinding6 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    AppCompatImageView iv = connectionBinding6.iv;
                    Q_2.q(iv, "iv");
                    ViewUtils.animateIcon(iv, new ActivityCallback(connectionActivity7, 2), new ActivityCallback(connectionActivity7, 3), 1);
                } else if (fullEvent instanceof EventPopup) {
                    EventPopup popupEvent = (EventPopup) fullEvent;
                    ConnectionActivity connectionActivity9 = (ConnectionActivity) this.target;
                    ActivityConnectionBinding connectionBinding5 = connectionActivity9.binding;
                    if (connectionBinding5 == null) {
                        Q_2.q1("binding");
                        throw null;
                    }
                    ConstraintLayout rootLayout = connectionBinding5.rootLayout;
                    Q_2.q(rootLayout, "getRoot(...)");
                    AppDialog.show(popupEvent.popup, rootLayout, popupEvent.blocking, null, 12);
                } else {
                    // Any FullEvent subtype without a branch here crashes the observer, so each
                    // new subtype needs its own branch.
                    if (!(fullEvent instanceof EventRelaunch)) {
                        throw new RuntimeException("What is this full event status? " + fullEvent);
                    }
                    ConnectionActivity connectionActivity10 = (ConnectionActivity) this.target;
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(connectionActivity10);
                    Y9.d_2 defaultDispatcher = M_2.a;
                    // A relaunch starts the same coroutine as the failure branch but draws no
                    // failure UI.
                    Z7.d_2.U(lifecycleScope, o_2.a, new ActivityCoroutine(connectionActivity10, null), 2);
                }
                return;
            case 3:
                SmartEvent smartEvent = (SmartEvent) obj;
                Q_2.r(smartEvent, "it");
                if (smartEvent instanceof SmartConnecting) {
                    SmartOnlineContainerActivity target = (SmartOnlineContainerActivity) this.target;

                    StatusIndicator statusIndicator = target.getStatusIndicator();
                    // If an indicator already exists, only its state changes. Otherwise the work
                    // goes to a coroutine on the activity's lifecycle scope.
                    if (statusIndicator != null) {
                        statusIndicator.setState(IndicatorState.CONNECTING);
                        return;
                    } else {
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                        Y9.d_2 defaultDispatcher = M_2.a;
                        Z7.d_2.U(
                                lifecycleScope,
                                o_2.a,
                                new SmartConnectingCoroutine(target, null),
                                2
                        );
                        return;
                    }
                } else if (smartEvent instanceof SmartConnected) {
                    SmartOnlineContainerActivity target = (SmartOnlineContainerActivity) this.target;
                    SmartConnected connectedEvent = (SmartConnected) smartEvent;
                    StatusIndicator statusIndicator2 = target.getStatusIndicator();
                    if (statusIndicator2 != null) {
                        statusIndicator2.setState(IndicatorState.CONNECTED);
                    }
                    // The connected flag is set before the pending-request coroutine is started.
                    target.state.connected = true;
                    // The pending coroutine starts only when a request is waiting. The connected
                    // coroutine always starts.
                    if (target.pendingRequest != null) {
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                        Y9.d_2 defaultDispatcher = M_2.a;
                        Z7.d_2.U(lifecycleScope, o_2.a, new SmartPendingCoroutine(target, null), 2);
                    }
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(target);
                    Y9.d_2 defaultDispatcher = M_2.a;
                    Z7.d_2.U(lifecycleScope, o_2.a, new SmartConnectedCoroutine(target, connectedEvent, null), 2);
                    RemoteController remoteController = target.getRemoteController();
                    if (remoteController != null) {
                        remoteController.refresh();
                    }
                } else if (!(smartEvent instanceof SmartProgress)) {
                    if (smartEvent instanceof SmartAction) {
                        SmartOnlineContainerActivity controller = (SmartOnlineContainerActivity) this.target;
                        // This branches on the action's ordinal, so the enum constant order is
                        // part of the contract: 0 input panel, 1 keyboard, 2 close dialog, 3 start
                        // voice, 4 stop voice, 5 timer panel. Reordering the enum changes
                        // behaviour, and any other ordinal does nothing.
                        switch (((SmartAction) smartEvent).action.ordinal()) {
                            case 0:
                                controller.openPanel(PanelType.INPUT);
                                break;
                            case 1:
                                controller.openPanel(PanelType.KEYBOARD);
                                break;
                            case 2:
                                SmartOnlineContainerActivity connectionActivity = (SmartOnlineContainerActivity) this.target;
                                AppDialog dialog = ActivityHost.findPopup(connectionActivity);
                                // Only a popup that is a ClosableDialog is dismissed. Any other
                                // popup, or no popup, is left as it is.
                                ClosableDialog closableDialog = dialog instanceof ClosableDialog ? (ClosableDialog) dialog : null;
                                if (closableDialog != null) {
                                    AppDialog.dismiss(closableDialog, false, null, 3);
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
                    } else if (smartEvent instanceof SmartFailed) {
                        SmartOnlineContainerActivity controller = (SmartOnlineContainerActivity) this.target;

                        StatusIndicator controller2 = controller.getStatusIndicator();
                        if (controller2 != null) {
                            controller2.setState(IndicatorState.FAILED);
                        }
                    } else if (smartEvent instanceof SmartInvalidHost) {
                        SmartOnlineContainerActivity activity = (SmartOnlineContainerActivity) this.target;
                        View viewControllerRootView = activity.getContentRoot();
                        // the tag marks an invalid host popup that is already on screen
                        MessagePopup dialog = viewControllerRootView != null ? (MessagePopup) viewControllerRootView.findViewWithTag(606055) : null;
                        if (dialog == null) {
                            View viewControllerRootView1 = activity.getContentRoot();
                            // Without a content root, no popup is shown and the event is lost.
                            if (viewControllerRootView1 != null) {
                                ActivityAction onInvalidHostActionListener = new ActivityAction(activity, 0);
                                Context context = viewControllerRootView1.getContext();
                                Q_2.q(context, "getContext(...)");
                                MessagePopup dialog2 = PopupBuilder.create(
                                        context,
                                        2131886596,
                                        2131231172,
                                        2131886800,
                                        onInvalidHostActionListener,
                                        4
                                );
                                // The tag is set before showing, so a later invalid-host event
                                // finds this popup and does not stack a second one.
                                dialog2.setTag(606055);
                                dialog2.setDismissOnTap(false);
                                Util.show(activity, dialog2, true, false, 10);
                            }
                        }
                    } else if (smartEvent instanceof SmartInstructions) {
                        SmartOnlineContainerActivity target = (SmartOnlineContainerActivity) this.target;
                        PreviousActivity previousActivity = PreviousActivity.FROM_SMART_ONLINE_INSTRUCTIONS_REQUIRED;
                        SmartInstructions instructionsEvent = (SmartInstructions) smartEvent;
                        boolean isConnected = target.isDeviceConnected();
                        InstructionalBundle bundle = instructionsEvent.bundle;
                        Q_2.r(bundle, "bundle");
                        Intent intent = new Intent(target, (Class<?>) InstructionsActivityNew.class);
                        // The keys "instructional_bundle", "previous_activity" and
                        // "is_device_connected" must match the keys the instructions screen reads.
                        intent.putExtra("instructional_bundle", bundle);
                        intent.putExtra("previous_activity", previousActivity);
                        intent.putExtra("is_device_connected", isConnected);
                        target.startActivity(intent);
                    } else if (smartEvent instanceof SmartHelp) {
                        SmartOnlineContainerActivity activity = (SmartOnlineContainerActivity) this.target;
                        boolean isConnected = activity.isDeviceConnected();
                        Intent intent = new Intent(activity, (Class<?>) HelpSelectionActivity.class);
                        // The help screen receives only the connection flag, under the same key
                        // used for the instructions screen.
                        intent.putExtra("is_device_connected", isConnected);
                        activity.startActivity(intent);
                    } else if (smartEvent instanceof SmartPopup) {
                        SmartOnlineContainerActivity activity = (SmartOnlineContainerActivity) this.target;
                        ViewUtils.hideKeyboard(activity);
                        SmartPopup popupEvent = (SmartPopup) smartEvent;
                        Util.show(activity, popupEvent.popup, popupEvent.blocking, false, 10);
                    } else {
                        // Unknown smart events are only printed, unlike kind 2, which throws on an
                        // unknown event.
                        System.out.println((Object) ("NOTICE:!!! GOT CONNECTION STATUS: " + smartEvent));
                    }
                }
                return;
            default:
                handleStatus((ConnectionState) obj);
                return;
        }
    }

    /**
     * Turns a ConnectionState into an event on the target's LiveData. postValue may be called from
     * any thread. If several values are posted before the main thread handles the first, only the
     * last one is delivered, so a quick progress-then-popup pair can lose the progress update.
     */
    public final void handleStatus(ConnectionState state) {
        Q_2.r(state, "value");
        switch (this.kind) {
            case 1:
                if (state instanceof StateStarting) {
                    System.out.println((Object) "Starting");
                    return;
                }
                if (state instanceof StateConnected) {
                    ConnectionViewModel connectionViewModel = (ConnectionViewModel) this.target;
                    PlatformType platformType = ((StateConnected) state).platform;
                    connectionViewModel.submit(new ConnectedPlatformEvent(platformType));
                    return;
                } else if (state instanceof StateConnecting) {
                    System.out.println((Object) "Connecting...");
                    return;
                } else if (state instanceof StateProgress) {
                    ConnectionViewModel connectionViewModel2 = (ConnectionViewModel) this.target;
                    StateProgress progressState = (StateProgress) state;
                    String statusStr = progressState.statusStr;
                    Q_2.r(statusStr, "statusStr");
                    connectionViewModel2.events.postValue(new EventProgress(statusStr, progressState.progress));
                    return;
                } else if (state instanceof StateFailed) {
                    ((ConnectionViewModel) this.target).submit(new ConnectionFailed(((StateFailed) state).reason, true));
                    return;
                } else if (state instanceof StateDisconnected) {
                    System.out.println((Object) "Adapter: Disconnected");
                    return;
                } else if (!(state instanceof StatePopup)) {
                    // For kind 1, an unhandled state type crashes the observer. StatePopup is the
                    // only type that reaches the code after this chain.
                    throw new RuntimeException("What is this status? " + state);
                }
                MutableLiveData liveDataConnectionEvent = ((ConnectionViewModel) this.target).events;
                StatePopup popupState = (StatePopup) state;
                liveDataConnectionEvent.postValue(new EventPopup(popupState.popup, popupState.blocking));
                return;
            default:
                Logger.log("socvm", "state: " + state);
                // A connected state is forwarded only when it differs from the last reported
                // status, so repeated equal connected states are dropped.
                if (state instanceof StateConnected) {
                    SmartOnlineViewModel viewModel = (SmartOnlineViewModel) this.target;
                    ConnectionState lastStatus = viewModel.lastReportedConnectionStatus;
                    // lastReportedConnectionStatus must be set before the first connected or
                    // disconnected state arrives. Otherwise this branch ends in an exception.
                    if (lastStatus == null) {
                        Q_2.q1("lastReportedConnectionStatus");
                        throw null;
                    }
                    if (!Q_2.c(lastStatus, state)) {
                        Logger.log("SOCA", "yes");
                        viewModel.lastReportedConnectionStatus = state;
                        f0_2 pendingJob = viewModel.pendingJob;
                        if (pendingJob != null) {
                            pendingJob.a(null);
                        }

                        // firstConnection is read into the event before being cleared, so only the
                        // first SmartConnected after creation carries true.
                        viewModel.events.postValue(new SmartConnected(viewModel.firstConnection));
                        if (viewModel.firstConnection) {
                            viewModel.firstConnection = false;
                            return;
                        }
                        return;
                    }
                    return;
                } else if (state instanceof StateProgress) {
                    SmartOnlineViewModel viewModel2 = (SmartOnlineViewModel) this.target;
                    StateProgress progressState = (StateProgress) state;
                    viewModel2.getClass();
                    String string = progressState.statusStr;
                    Q_2.r(string, "statusStr");
                    viewModel2.events.postValue(new SmartProgress(string, progressState.progress));
                    return;
                } else if (state instanceof StateAction) {
                    SmartOnlineViewModel viewModel3 = (SmartOnlineViewModel) this.target;
                    RemoteAction action = ((StateAction) state).action;
                    viewModel3.events.postValue(new SmartAction(action));
                    return;
                } else if (state instanceof StateFailed) {
                    SmartOnlineViewModel viewModel4 = (SmartOnlineViewModel) this.target;
                    Exception exception = ((StateFailed) state).reason;
                    Logger.log("SOCA", "failed: " + exception);
                    MutableLiveData events = viewModel4.events;
                    Q_2.r(exception, "reason");
                    SmartFailed failed = new SmartFailed();
                    failed.reason = exception;
                    events.postValue(failed);
                    return;
                } else if (state instanceof StateInstructions) {
                    ((SmartOnlineViewModel) this.target).events.postValue(new SmartInstructions(((StateInstructions) state).bundle));
                    return;
                } else if (state instanceof StateDisconnected) {
                    SmartOnlineViewModel viewModel5 = (SmartOnlineViewModel) this.target;
                    ConnectionState lastStatus = viewModel5.lastReportedConnectionStatus;
                    if (lastStatus == null) {
                        Q_2.q1("lastReportedConnectionStatus");
                        throw null;
                    }
                    // A disconnect equal to the last reported status is dropped. In this method
                    // that field is updated only for connected states.
                    if (Q_2.c(lastStatus, state)) {
                        Logger.log("SOCA", "disc blocked");
                        return;
                    }
                    viewModel5.onDisconnected(((StateDisconnected) state).cause);
                    return;
                } else if (state instanceof StatePopup) {
                    Logger.log("SOCA", "d pop");
                    MutableLiveData events = ((SmartOnlineViewModel) this.target).events;
                    StatePopup event = (StatePopup) state;
                    events.postValue(new SmartPopup(event.popup, event.blocking));
                    return;
                } else {
                    // Other states are printed, not thrown.
                    System.out.println(state);
                    return;
                }
        }
    }
}
