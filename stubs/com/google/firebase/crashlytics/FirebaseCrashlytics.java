// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: the breadcrumb log is kept in memory and written to logcat; nothing leaves the device.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        core.log(message);
    }

    /** A non-fatal error: kept as a breadcrumb line. */
    public void recordException(Throwable throwable) {
        core.log("Non-fatal: " + throwable);
    }
}
