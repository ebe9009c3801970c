package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Operator communications opened from their notification, or from one of its buttons. */
open class MvnoCommAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackNotificationOpened(label: String) = track("notification_opened", label)

    open fun trackNotificationOpenedFromAButton(label: String) = track("notification_button_tapped", label)

    private fun track(action: String, label: String) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "mvno_comm", action = action, label = label))
}
