/*
 * Connection effect that requests a dialog together with a lockOtherViews flag. The dialog is
 * checked non-null, and both values feed equals, hashCode and toString.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.PopupBase;

public final class PopDialogEffect extends ConnectionEffect {
    public final PopupBase dialog;
    public final boolean lockOtherViews;

    public PopDialogEffect(PopupBase dialog, boolean lockOtherViews) {

        super();

        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
        this.lockOtherViews = lockOtherViews;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PopDialogEffect)) {
            return false;
        } else {
            PopDialogEffect that = (PopDialogEffect) other;
            // The dialog is compared first, so the flag decides only when the dialogs are already
            // equal.
            if (!Intrinsics.areEqual(this.dialog, that.dialog)) {
                return false;
            } else {
                return this.lockOtherViews == that.lockOtherViews;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.dialog.hashCode();
        // The hash is dialogHash * 31 plus the flag value; for example, dialog hash 10 with the
        // flag set gives 311.
        result *= 31;
        int flag = this.lockOtherViews ? 1 : 0;

        int flagHash = flag;
        // This branch leaves 1 as 1, so the flag always adds either 0 or 1.
        if (flag != 0) {
            flagHash = 1;
        }

        return result + flagHash;
    }

    @Override
    public final String toString() {
        return "PopDialog(dialog=" + this.dialog + ", lockOtherViews=" + this.lockOtherViews + ")";
    }
}
