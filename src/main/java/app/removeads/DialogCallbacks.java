package app.removeads;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the remove-ads notice is gone: notes it in the crash log.
 */
public final class DialogCallbacks implements Function1<Object, Object> {
    public static final DialogCallbacks INSTANCE = new DialogCallbacks();

    @Override
    public Object invoke(Object dialog) {
        FirebaseCrashlytics.getInstance().log("RemoveAds: notice closed");
        return Unit.INSTANCE;
    }
}
