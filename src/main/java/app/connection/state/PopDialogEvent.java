/*
 * View event that requests a dialog together with a lockOtherViews flag. The dialog is checked
 * non-null, and both values feed equality, hash and text.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.PopupBase;

public final class PopDialogEvent extends ViewEvent {
    public final PopupBase dialog;
    public final boolean lockOtherViews;

    public PopDialogEvent(PopupBase dialog, boolean lockOtherViews) {

        super();

        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
        this.lockOtherViews = lockOtherViews;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PopDialogEvent)) {
            return false;
        } else {
            PopDialogEvent that = (PopDialogEvent) other;
            // The dialog is compared first, and the flag is checked only when the dialogs match.
            if (!Intrinsics.areEqual(this.dialog, that.dialog)) {
                return false;
            } else {
                return this.lockOtherViews == that.lockOtherViews;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The multiply happens on this line, but the result is the same as in PopDialogEffect:
        // dialogHash * 31 + flag. For example, hash 10 with the flag true gives 311.
        int result = 31 * this.dialog.hashCode();
        int flag = this.lockOtherViews ? 1 : 0;

        int flagHash = flag;
        // The flag contributes exactly 0 or 1.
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
