package listeners;

/**
 * Hears the playback events of a screen.
 */
public interface EventListener {
    void onStarted();

    void onStopped();

    void onPaused();

    void onSessionEvent();
}
