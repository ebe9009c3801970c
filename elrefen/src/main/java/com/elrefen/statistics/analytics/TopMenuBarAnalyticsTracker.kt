package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The taps on the top menu bar's tabs (a web sections tab's sections): one event each, labelled with the section's statistics label. */
class TopMenuBarAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    fun trackTabTapped(label: String) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "top_menu_bar", action = "tab_tapped", label = label))
}
