/*
 * Animates one container on the remove-ads screen. Mode 0 runs animateVisibility on the loading
 * container, and any other mode fades in the actions container. The optional callback is wrapped
 * in a ProviderAction and passed to the animation helper, while a null callback passes null. It
 * reads the activity's binding when run, so it must run after the binding is set.
 */
package app.removeads;

import kotlin.jvm.internal.Intrinsics;

import app.common.FadesAndStorage;

import anim.Utils;

import animation.ProviderAction;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovik.remoteforsony.removeads.RemoveAdsActivity;

import bindings.RemoveAdsBinding;

public final class RemoveAdsRunnable implements Runnable {
    public final RemoveAdsActivity activity;
    public final Function0 callback;
    // 0 animates the loading container, anything else the actions container
    public final int mode;

    public RemoveAdsRunnable(RemoveAdsActivity activity, Function0 callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProviderAction action;
        int currentMode = mode;
        Function0 onFinished = callback;
        RemoveAdsActivity host = activity;

        switch(currentMode) {
            case 0:
                // A null activity throws here, and a null binding throws an uninitialized-property
                // exception, before any animation starts.
                Intrinsics.checkNotNullParameter(host, "this$0");

                RemoveAdsBinding loadingBinding = host.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    LinearLayoutCompat loadingContainer = loadingBinding.loadingContainer;
                    Intrinsics.checkNotNullExpressionValue(loadingContainer, "loadingContainer");
                    action = onFinished != null ? new ProviderAction(onFinished, 3) : null;
                    Utils.animateVisibility(loadingContainer, action);
                    break;
                }
            // Mode 0 ends at the break above; without it, both containers would animate.
            default:
                Intrinsics.checkNotNullParameter(host, "this$0");

                RemoveAdsBinding actionsBinding = host.binding;
                if (actionsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ConstraintLayout actionsContainer = actionsBinding.actionsContainer;
                    Intrinsics.checkNotNullExpressionValue(actionsContainer, "actionsContainer");
                    action = onFinished != null ? new ProviderAction(onFinished, 4) : null;
                    FadesAndStorage.fadeIn(actionsContainer, 0L, action, 13);
                }
        }

    }
}
