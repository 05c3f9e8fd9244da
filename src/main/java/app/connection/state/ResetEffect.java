/*
 * Single shared reset effect, built once when the class loads.
 */
package app.connection.state;

public final class ResetEffect extends ConnectionEffect {
    public static final ResetEffect INSTANCE;

    static {
        ResetEffect instance = new ResetEffect();
        INSTANCE = instance;
    }
}
