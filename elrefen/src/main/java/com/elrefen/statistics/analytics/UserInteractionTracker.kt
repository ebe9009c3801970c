package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/**
 * Taps that any screen can get: the action bar's home (back or close), the system back key, a
 * pull to refresh and a web page's retry button. Each sends one user_interaction event.
 */
open class UserInteractionTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackHomeButtonTapped(closeIcon: Boolean) =
        track(action = "navigation_bar_tapped", label = if (closeIcon) "close" else "back")

    open fun trackSystemBackTapped() = track(action = "system_back_tapped")

    open fun trackRefreshTapped() = track(action = "pull_to_refresh")

    open fun trackWebViewRetryTapped(label: String) = track(action = "primary_button_tapped", label = label)

    private fun track(action: String, label: String? = null) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "user_interaction", action = action, label = label))
}
