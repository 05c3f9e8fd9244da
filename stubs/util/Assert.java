// Stands in for Firestore's Assert: a failed hard assertion is an internal error.
package util;

public final class Assert {
    private Assert() {}

    public static void hardAssert(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, args));
        }
    }
}
