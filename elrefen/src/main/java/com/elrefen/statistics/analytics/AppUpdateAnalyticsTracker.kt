/*
 * Sends one legacy event, with category app_update and action update_now_tapped, whenever the
 * update button is tapped, labelled with its text.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Analytics of the app update screen. */
open class AppUpdateAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackUpdateNowTapped(buttonText: String) {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent("app_update", "update_now_tapped", buttonText))
    }
}
