package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.PerformanceEvent

/** Counts logouts by reason, for the reasons that are to be tracked. */
open class LogoutDevelopmentAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackLogout(reason: LogoutReason) {
        if (reason.shouldBeTracked) {
            analyticsTracker.trackDevelopmentCounterEvent(PerformanceEvent.DevelopmentCounterEvent("logout", reason.eventName))
        }
    }
}
