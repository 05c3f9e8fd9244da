/*
 * View state that shows a dialog. Its only constructor fixes lockOtherViews to true, so states
 * built here can differ only by dialog.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.PopupBase;

public final class PopDialogState extends ViewState {
    public final PopupBase dialog;
    public final boolean lockOtherViews;

    public PopDialogState(PopupBase dialog) {
        this.dialog = dialog;
        // Always true, so in practice equality turns on the dialog comparison alone.
        this.lockOtherViews = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PopDialogState)) {
            return false;
        } else {
            PopDialogState that = (PopDialogState) other;
            if (!Intrinsics.areEqual(this.dialog, that.dialog)) {
                return false;
            } else {
                return this.lockOtherViews == that.lockOtherViews;
            }
        }
    }

    @Override
    public final int hashCode() {
        // With the flag fixed at true, the hash is dialogHash * 31 + 1; for example, dialog hash 7
        // gives 218.
        int result = this.dialog.hashCode();
        result *= 31;
        int flag = this.lockOtherViews ? 1 : 0;

        int flagHash = flag;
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
