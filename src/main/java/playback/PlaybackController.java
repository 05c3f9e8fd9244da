package playback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * A prompt that waits for a number of events on its owner's screen. Each resume of the owner
 * counts one event; session-life controllers also count the sessions before this one.
 */
public class PlaybackController implements LifecycleEventObserver {
    public final Object owner;
    public final LifeSpan lifeSpan;
    public final int threshold;
    public final int pastSessions;
    public final MutableLiveData<PlaybackState> state = new MutableLiveData<>(PlaybackState.COUNTING);
    public int eventCount;
    public int poppedCount;
    public int canceledCount;

    public PlaybackController(LifecycleOwner owner, LifeSpan lifeSpan, int threshold, int pastSessions) {
        this.owner = owner;
        this.lifeSpan = lifeSpan;
        this.threshold = threshold;
        this.pastSessions = pastSessions;
        owner.getLifecycle().addObserver(this);
    }

    /** Active until canceled. */
    public boolean isActive() {
        return state.getValue() != PlaybackState.CANCELED;
    }

    public int getSessionCount() {
        return pastSessions + eventCount;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            eventCount++;
        }
    }

    /** The count is reached: the prompt is done. */
    public void onCanceled() {
        canceledCount++;
    }

    /** The prompt is due to show again. */
    public void onPopping() {
        poppedCount++;
    }
}
