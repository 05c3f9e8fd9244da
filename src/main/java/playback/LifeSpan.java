package playback;

/**
 * How long a prompt controller keeps its count: this session only, or across sessions.
 */
public enum LifeSpan {
    EVENT_LIFE,
    SESSION_LIFE
}
