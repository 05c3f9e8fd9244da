package playback;

import listeners.EventListener;

/**
 * Every callback of a playback, each doing nothing until overridden.
 */
public abstract class PlaybackCallbacks implements EventListener {
    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onSessionEvent() {
    }

    public void onResumed() {
    }

    public void onCompleted() {
    }

    public void onReleased() {
    }
}
