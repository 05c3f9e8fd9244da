// Stands in for Firestore's Logger: level 1 logs at debug, 2 at warning.
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {}

    /** The app's own two-argument form: a debug line under [tag]. */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(int level, String tag, String format, Object... args) {
        String message = String.format(format, args);
        if (level >= 2) {
            Log.w("Firestore", tag + ": " + message);
        } else {
            Log.d("Firestore", tag + ": " + message);
        }
    }
}
