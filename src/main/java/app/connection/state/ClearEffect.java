/*
 * Single shared clear effect, built once at class load and reused by reference.
 */
package app.connection.state;

public final class ClearEffect extends ConnectionEffect {
    public static final ClearEffect INSTANCE;

    static {
        ClearEffect instance = new ClearEffect();
        INSTANCE = instance;
    }
}
