package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent
import com.elrefen.statistics.businessevents.BusinessEventsTracker

/** Tracks each return of the app to the foreground, and whether a source (a push, a link) brought it. */
open class AppToForegroundAnalyticsTracker(private val tracker: AnalyticsTracker, private val businessEventsTracker: BusinessEventsTracker) {
    open fun track(fromSource: Boolean) =
        tracker.trackEvent(LegacyAnalyticsEvent("app", "to_foreground", if (fromSource) "source" else "direct"))
}
