package support

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports non-fatal errors to Crashlytics. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
}
