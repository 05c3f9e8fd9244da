/*
 * Static table sized to the number of StripAction constants, for switch statements over that enum;
 * one slot is set to 1.
 */
package app.topbar;

import topstrip.adapter.StripAction;

// Lookup table for switches over StripAction.
public abstract class ConnectionStateMap {
    public static final int[] $SwitchMap$topstrip$adapter$StripAction;

    static {
        int[] table = new int[StripAction.values().length];
        try {
            StripAction action = StripAction.DISCONNECT;
            table[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$topstrip$adapter$StripAction = table;
    }
}
