package com.elrefen.kindred.tracking

import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The Kindred setup screen's taps, sent to the app's analytics. */
open class KindredAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun onMoreInformationButtonClicked() {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "user_interaction", action = "link_tapped", label = "kindred_more_information"))
    }
}
