package hosts

import analytics.Analytics

/** An activity that logs analytics events. */
interface AnalyticsHost {
    val analytics: Analytics?
}
