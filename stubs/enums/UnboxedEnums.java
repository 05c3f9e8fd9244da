// Stands in for enum comparisons after the shrinker replaced enum values by their codes.
package enums;

public final class UnboxedEnums {
    private UnboxedEnums() {}

    public static boolean isSame(int code, int other) {
        return code == other;
    }
}
