package playback;

/**
 * State of the cast screen's playback controls: castStopped once the user stopped the cast.
 */
public final class ControlsState {
    public boolean castStopped;
}
