/*
 * Handles DataStore corruption by logging it with the current process name, then replacing the
 * unreadable preferences with an empty set.
 */
package firebase.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import util.ProcessNameProvider

internal class SessionsCorruptionHandler: (CorruptionException) -> Preferences {
    override fun invoke(ex: CorruptionException): Preferences {
        // Older platforms fall back to a legacy lookup, then to an empty name.
        val processName = if (Build.VERSION.SDK_INT >= 33) {
            // Process.myProcessName is only available from API 33, hence the version gate.
            Process.myProcessName()
        } else {
            (if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null)
                ?: ProcessNameProvider.getProcessName()
                ?: ""
        }
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in $processName.",
            ex,
        )
        // Returning empty preferences lets the store continue with defaults instead of failing.
        return emptyPreferences()
    }

    companion object {
        /**
         * Shared instance; the handler holds no state.
         */
        val INSTANCE: SessionsCorruptionHandler = SessionsCorruptionHandler()
    }
}
