/*
 * Single shared initial state, built once when the class loads.
 */
package app.connection.state;

public final class InitialState extends ViewState {
    public static final InitialState INSTANCE;

    static {
        InitialState instance = new InitialState();
        INSTANCE = instance;
    }
}
