/*
 * Turns tracker calls into LegacyAnalyticsEvent objects for three groups of UI actions and hands
 * each one to AnalyticsTracker: scroll anchors and the retry button, notification views and taps,
 * and the notifications-disabled banner. Most events use the user_interaction category. The banner
 * events use feedback_view when the banner is shown and feedback_tapped when the user closes it or
 * taps an action.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/**
 * Each method sends one LegacyAnalyticsEvent. The argument is passed as the event label, and
 * category and action are fixed per method.
 */
internal open class InboxAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackRetryTapped(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "primary_button_tapped",
                label = label
            )
        )
    }

    /**
     * The three scroll anchor methods share a category and differ only in action (tapped, viewed,
     * disappear), so the label must identify the anchor.
     */
    open fun trackScrollAnchorTapped(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "scroll_anchor_tapped",
                label = label
            )
        )
    }

    open fun trackScrollAnchorViewed(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "scroll_anchor_viewed",
                label = label
            )
        )
    }

    open fun trackScrollAnchorDisappear(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "scroll_anchor_disappear",
                label = label
            )
        )
    }

    open fun trackNotificationView(labelValue: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent("user_interaction", "notifications_view", labelValue)
        )
    }

    open fun trackNotificationTapped(labelValue: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent("user_interaction", "notifications_tapped", labelValue)
        )
    }

    /**
     * All three banner methods use the banner title as the label, which groups shown, close and
     * action events by banner.
     */
    open fun trackNotificationsDisabledBannerShown(bannerTitle: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent("feedback_view", "alert_notification", bannerTitle)
        )
    }

    open fun trackEnableNotificationsLinkTapped(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent("user_interaction", "link_tapped", label)
        )
    }

    open fun trackNotificationsDisabledBannerClose(bannerTitle: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent("feedback_tapped", "icon_close", bannerTitle)
        )
    }

    /**
     * This is the only method whose action is not fixed. For example, actionTitle "Settings" and
     * bannerTitle "Off" are sent as action "Settings" with label "Off".
     */
    open fun trackNotificationsDisabledBannerPrimaryActionTapped(
        bannerTitle: String,
        actionTitle: String
    ) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent("feedback_tapped", actionTitle, bannerTitle)
        )
    }
}
