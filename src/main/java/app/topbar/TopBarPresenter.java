/*
 * Shows the top bar for the screen held in presenter, then queues follow-up work for it.
 * refreshBar finds the activity host for the screen and unhides its bar view. It then posts an
 * ActionRunnable to the screen's task host. Each step reads presenter again and skips itself when
 * that value, the host or the view is null.
 */
package app.topbar;

import activity.ActivityHost;

import app.tasks2.ActionRunnable;

import app.util.Util;

import com.bravovik.remoteforsony.topbar.TopBarView;

import controls.ControlCallbacks;

import hosts.HostScreen;

import intrinsics.TaskPosting;

import java.util.ArrayList;

import tasks.TaskHost;
import tasks.TaskOwner;

public final class TopBarPresenter implements TaskOwner {
    public ControlCallbacks callbacks;
    public ArrayList items;
    public int firstIndex;
    public int lastIndex;
    public int currentIndex;
    public RemoteScreenContract presenter;

    /** The screen this presenter serves. */
    public RemoteScreenContract getScreen() {
        return presenter;
    }

    public final void refreshBar() {
        RemoteScreenContract current = this.presenter;
        if (current != null) {
            HostScreen host = Util.findHost((RemoteScreen) current);
            TopBarView view;
            if (host != null) {
                view = ((ActivityHost) host).getTopBarView();
            } else {
                view = null;
            }
            if (view != null) {
                // Passing false asks the bar view to stop hiding; 250L and a null third argument
                // go through to setHide unchanged.
                view.setHide(false, 250L, null);
            }
        }
        RemoteScreenContract latest = this.presenter;
        if (latest != null) {
            TaskHost taskHost = ((RemoteScreen) latest).taskHost();
            if (taskHost != null) {
                // Posting queues the follow-up on the screen's task host instead of running it
                // inline. Nothing is posted when the screen has no task host.
                TaskPosting.postTask(0, 5, 0L, taskHost, new ActionRunnable(this, 25));
            }
        }
    }
}
