package com.elrefen.messenger.topbar.analytics

import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.dsl.mainNavigation

/** A top bar button's tap, with the button's tracking properties and whether it showed a badge. */
open class TopBarAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackTopBarActionClick(properties: Map<String, String>, withBadge: Boolean) {
        analyticsTracker.trackEvent(mainNavigation(TrackTopBarActionClickLambda(properties, withBadge)))
    }
}
