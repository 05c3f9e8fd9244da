/*
 * Single shared idle effect, built once at class load.
 */
package app.connection.state;

public final class IdleEffect extends ConnectionEffect {
    public static final IdleEffect INSTANCE;

    static {
        IdleEffect instance = new IdleEffect();
        INSTANCE = instance;
    }
}
