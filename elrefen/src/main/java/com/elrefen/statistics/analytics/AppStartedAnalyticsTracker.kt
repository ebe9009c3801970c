package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Tracks each start of the app. */
open class AppStartedAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun track() = analyticsTracker.trackEvent(LegacyAnalyticsEvent("app", "started"))
}
