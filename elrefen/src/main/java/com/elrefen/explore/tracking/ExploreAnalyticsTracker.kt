package com.elrefen.explore.tracking

import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.AnalyticsEvent

/** Sends the explore screens' events to the app's analytics. */
open class ExploreAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackEvent(event: AnalyticsEvent) = analyticsTracker.trackEvent(event)
}
