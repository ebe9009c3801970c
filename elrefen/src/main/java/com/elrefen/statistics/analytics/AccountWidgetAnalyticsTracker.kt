/*
 * Turns account widget and widget settings interactions into legacy analytics events, each built
 * from a fixed category and action, and hands them straight to the injected AnalyticsTracker with
 * no state kept between calls.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

class AccountWidgetAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    /**
     * The position is treated as zero-based and reported one-based, so position 0 becomes the
     * label "position 1".
     */
    fun trackSubscriptionSelected(position: Int) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "account_widget_settings",
                action = "subscription_selected",
                label = "position ${position + 1}"
            )
        )
    }

    /**
     * Sends no label, unlike the other settings event.
     */
    fun trackWidgetSettingsScreenCanceledByTheUser() {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "account_widget_settings",
                action = "screen_canceled"
            )
        )
    }

    fun trackAccountWidgetRefreshTapped() {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "account_widget",
                action = "refresh_tap"
            )
        )
    }

    fun trackEnterButtonTapped() {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "account_widget",
                action = "button_tap",
                label = "enter"
            )
        )
    }
}
