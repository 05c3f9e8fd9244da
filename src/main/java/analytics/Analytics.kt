package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's events to Firebase Analytics. */
class Analytics(private val firebase: FirebaseAnalytics) {
    fun logEvent(name: String) = firebase.logEvent(name, null)
}
