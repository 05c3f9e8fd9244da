/*
 * Single shared idle event, built once at class load.
 */
package app.connection.state;

public final class IdleEvent extends ViewEvent {
    public static final IdleEvent INSTANCE;

    static {
        IdleEvent instance = new IdleEvent();
        INSTANCE = instance;
    }
}
