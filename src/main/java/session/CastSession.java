package session;

/**
 * A cast session of the cast screen.
 */
public interface CastSession {
}
