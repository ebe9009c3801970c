package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The main screen's bottom bar: which tab was tapped, where it sits, and whether it showed a badge. */
open class MainNavigationTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackMainSectionTapped(title: String, position: Int, isSectionHighlighted: Boolean) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_MAIN_NAVIGATION,
                action = if (isSectionHighlighted) ACTION_HIGHLIGHTED_SECTION_TAPPED else ACTION_SECTION_TAPPED,
                label = title,
                value = position
            ),
        )
    }

    companion object {
        private const val CATEGORY_MAIN_NAVIGATION = "main_navigation"
        private const val ACTION_SECTION_TAPPED = "section_tapped"
        private const val ACTION_HIGHLIGHTED_SECTION_TAPPED = "highlighted_section_tapped"
    }
}
