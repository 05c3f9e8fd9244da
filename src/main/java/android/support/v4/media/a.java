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

    /** a + b. */
    public static String B(String a, String b) {
        return a + b;
    }

    /** a + b + c. */
    public static String C(String a, String b, String c) {
        return a + b + c;
    }
}
