/*
 * Coroutine body that builds a dialog from the remove_ads_unavailable title and message resources,
 * an icon and an OK button, with DialogCallbacks.INSTANCE as its callbacks. It shows the dialog
 * over the root of the remove-ads screen and runs in one step without suspending.
 */
package app.removeads;

import com.bravovik.remoteforsony.R;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import extensions.Helpers;

import dialogs.DialogFactory;

import app.dialog.PopupBase;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovik.remoteforsony.removeads.RemoveAdsActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import bindings.RemoveAdsBinding;

public final class ShowRemoveAdsDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveAdsActivity activity;

    public ShowRemoveAdsDialogCoroutine(RemoveAdsActivity activity, Continuation $completion) {
        super(2, $completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each start gets a new instance bound to the same activity.
        ShowRemoveAdsDialogCoroutine showDialog = new ShowRemoveAdsDialogCoroutine(activity, $completion);
        return showDialog;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowRemoveAdsDialogCoroutine showDialog = (ShowRemoveAdsDialogCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once and returns Unit.
        showDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown before any dialog is built.
        ResultKt.throwOnFailure($result);
        PopupBase dialog = DialogFactory.createDialog(activity, R.string.remove_ads_unavailable_title, R.string.remove_ads_unavailable, R.drawable.remove_ads_icon, R.string.ok_button, DialogCallbacks.INSTANCE);
        RemoveAdsActivity host = activity;
        // The binding is read after the dialog is built, so a null binding throws an
        // uninitialized-property exception and the dialog is never shown.
        RemoveAdsBinding binding = host.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ConstraintLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            Helpers.showDialog(dialog, root, true, null, 12);
            return Unit.INSTANCE;
        }
    }
}
