/*
 * Single shared back event, built once when the class loads.
 */
package app.connection.state;

public final class BackEvent extends ViewEvent {
    public static final BackEvent INSTANCE;

    static {
        BackEvent instance = new BackEvent();
        INSTANCE = instance;
    }
}
