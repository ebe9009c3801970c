package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.PerformanceEvent

/** Counts the session info requests by what caused them. */
open class SessionRequestDevelopmentAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackSessionInfoOrigin(origin: SessionOrigin) =
        analyticsTracker.trackDevelopmentCounterEvent(PerformanceEvent.DevelopmentCounterEvent("session_info_request", origin.eventName))
}
