/*
 * Single shared idle state, built once at class load.
 */
package app.connection.state;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE;

    static {
        IdleState instance = new IdleState();
        INSTANCE = instance;
    }
}
