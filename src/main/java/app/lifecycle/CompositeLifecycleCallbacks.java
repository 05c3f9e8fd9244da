/*
 * Forwards playback callbacks to an optional delegate, and on each session event first updates the
 * controllers in items. Start, stop, pause, resume, complete and release calls are passed straight
 * on when a delegate is set and dropped otherwise. A session event takes a snapshot of the active
 * controllers, cancels any whose threshold matches the summed counts of all controllers, runs
 * onPopping on those still popping, and only then notifies the delegate.
 */
package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import playback.PlaybackCallbacks;
import playback.PlaybackController;
import playback.PlaybackState;
import playback.LifeSpan;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Iterator;

import listeners.EventListener;

public final class CompositeLifecycleCallbacks extends PlaybackCallbacks {

    public PlaybackCallbacks delegate;
    public PlaybackController[] items;

    @Override
    public final void onStarted() {
        EventListener listener = this.delegate;
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public final void onStopped() {
        EventListener listener = this.delegate;
        if (listener != null) {
            listener.onStopped();
        }
    }

    @Override
    public final void onPaused() {
        EventListener listener = this.delegate;
        if (listener != null) {
            listener.onPaused();
        }
    }

    @Override
    public final void onSessionEvent() {
        int otherIndex = 0;
        PlaybackController[] controllers = this.items;
        // Active controllers are gathered before any is changed, so cancellations below do not
        // alter which ones get checked.
        ArrayList activeControllers = new ArrayList();
        int length = controllers.length;
        int index = 0;
        while (index < length) {
            PlaybackController controller = controllers[index];
            if (controller.isActive()) {
                activeControllers.add(controller);
            }
            index++;
        }
        Iterator iterator = activeControllers.iterator();
        while (iterator.hasNext()) {
            PlaybackController candidate = (PlaybackController) iterator.next();
            int otherCount = controllers.length;
            int total = otherIndex;
            // Sums over every entry in items, active or not: session-life controllers add their
            // session count and the others their event count, e.g. counts 2 and 3 give 5.
            while (otherIndex < otherCount) {
                PlaybackController other = controllers[otherIndex];
                // Throws NullPointerException on a null entry before its fields are read.
                other.getClass();
                total += other.lifeSpan == LifeSpan.SESSION_LIFE ? other.getSessionCount() : other.eventCount;
                otherIndex++;
            }
            // Cancelling posts CANCELED, stops observing the owner's lifecycle and then calls
            // onCanceled; e.g. a total of 5 cancels a candidate whose threshold is 5.
            if (total == candidate.threshold) {
                candidate.state.postValue(PlaybackState.CANCELED);
                Lifecycle lifecycle = ((LifecycleOwner) candidate.owner).getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                lifecycle.removeObserver(candidate);
                candidate.onCanceled();
            } else if (candidate.state.getValue() == PlaybackState.POPPING) {
                candidate.onPopping();
            }
            // Resets the inner index so the next candidate sums from the first entry again.
            otherIndex = 0;
        }
        EventListener listener = this.delegate;
        if (listener != null) {
            listener.onSessionEvent();
        }
    }

    @Override
    public final void onResumed() {
        PlaybackCallbacks callbacks = this.delegate;
        if (callbacks != null) {
            callbacks.onResumed();
        }
    }

    @Override
    public final void onCompleted() {
        PlaybackCallbacks callbacks = this.delegate;
        if (callbacks != null) {
            callbacks.onCompleted();
        }
    }

    @Override
    public final void onReleased() {
        PlaybackCallbacks callbacks = this.delegate;
        if (callbacks != null) {
            callbacks.onReleased();
        }
    }
}
