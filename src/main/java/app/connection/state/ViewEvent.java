package app.connection.state;

/**
 * Base of the events the online remote screen receives.
 */
public abstract class ViewEvent {
}
