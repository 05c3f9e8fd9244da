package app.connection.state;

/**
 * Base of the effects the connection screen's view model posts on its searchState LiveData.
 */
public abstract class ConnectionEffect {
}
