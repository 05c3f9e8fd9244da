package app.connection.state;

/**
 * Base of the states an adapter (app.connection.state.ConnectionViewModel) posts on its state LiveData.
 */
public abstract class ViewState {
}
