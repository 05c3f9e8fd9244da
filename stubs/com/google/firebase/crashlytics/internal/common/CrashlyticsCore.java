// Stands in for the Crashlytics core (com.google.firebase:firebase-crashlytics), which no registry
// here serves: it keeps the breadcrumb lines a crash report would carry.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    private final List<String> lines = new ArrayList<>();

    public synchronized void log(String message) {
        lines.add(message);
        Log.i("Crashlytics", message);
    }

    /** The breadcrumbs logged so far, oldest first. */
    public synchronized List<String> logLines() {
        return new ArrayList<>(lines);
    }
}
