package playback;

/**
 * The state of a prompt controller.
 */
public enum PlaybackState {
    COUNTING,
    POPPING,
    CANCELED
}
