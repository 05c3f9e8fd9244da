package android.support.v4.media;

/**
 * The app's shared string and hash helpers (outlined by the shrinker into this package).
 */
public final class a {
    private a() {
    }

    /** One step of a data-class hash: (acc + value's hash) * multiplier. */
    public static int c(String value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
