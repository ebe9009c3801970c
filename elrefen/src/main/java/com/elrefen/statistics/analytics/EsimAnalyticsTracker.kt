/*
 * Sends a user_interaction event with action primary_button_tapped each time an eSIM feedback
 * button is tapped, with the given label.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The eSIM flow's feedback buttons. */
open class EsimAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackButtonTapped(label: String) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "user_interaction", action = "primary_button_tapped", label = label))
}
