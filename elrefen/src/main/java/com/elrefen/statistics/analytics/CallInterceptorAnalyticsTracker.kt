/*
 * Maps call interceptor screen events (display, failure, option taps, close, and a confirmation
 * dialog) to legacy analytics events sent through the injected AnalyticsTracker. Each method takes
 * a category from the companion constants, sorting events into non-interaction, interaction,
 * feedback view and feedback tap, then adds an action constant and a label built from its
 * arguments. The methods are open and share no state, so they can be called in any order.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

open class CallInterceptorAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    /**
     * The number is passed through unchanged as the label.
     */
    open fun trackCallInterceptorDisplayed(number: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_NON_INTERACTION,
                action = ACTION_IVR_DISPLAYED,
                label = number
            ),
        )
    }

    /**
     * The label prefixes the number with "failure_", so "123" becomes "failure_123".
     */
    open fun trackCallInterceptorSolutionFailure(number: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_NON_INTERACTION,
                action = ACTION_IVR_SOLUTION,
                label = "failure_$number",
            ),
        )
    }

    /**
     * Joins the option label and its position with a pipe, e.g. "Billing" at 2 gives "Billing|2";
     * the position is sent as given, with no one-based offset as the account widget tracker
     * applies.
     */
    open fun trackOptionSelected(label: String, position: Int) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_INTERACTION,
                action = ACTION_IVR_OPTION_SELECTED,
                label = "$label|$position"
            ),
        )
    }

    /**
     * Reported under the primary_button_tapped action, with the caller's label unchanged.
     */
    open fun trackContinueCallTapped(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_INTERACTION,
                action = ACTION_IVR_NATIVE_BUTTON,
                label = label
            ),
        )
    }

    /**
     * Reported under the link_tapped action, with the caller's label unchanged.
     */
    open fun trackAlternativeOptionSelected(label: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_INTERACTION,
                action = ACTION_IVR_ALTERNATIVE_OPTION,
                label = label
            ),
        )
    }

    /**
     * Takes no arguments; the label is always the fixed value "close".
     */
    open fun trackCloseCallInterceptorTapped() {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_INTERACTION,
                action = ACTION_IVR_CLOSE_TAPPED,
                label = LABEL_CLOSE
            ),
        )
    }

    /**
     * Showing the dialog uses the feedback_view category, while the allow and deny answers below
     * use feedback_tapped; all three carry the dialog title as label.
     */
    open fun trackShowConfirmationDialog(title: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_FEEDBACK_VIEW,
                action = ACTION_IVR_SHOW_CONFIRMATION_DIALOG,
                label = title
            ),
        )
    }

    open fun trackAllowConfirmationDialog(title: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_FEEDBACK,
                action = ACTION_IVR_ALLOW_CONFIRMATION_DIALOG,
                label = title
            ),
        )
    }

    /**
     * Differs from the allow event only in its action.
     */
    open fun trackDenyConfirmationDialog(title: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = CATEGORY_FEEDBACK,
                action = ACTION_IVR_DENY_CONFIRMATION_DIALOG,
                label = title
            ),
        )
    }

    /**
     * Private, so changing a value here changes what every method using it reports.
     */
    companion object {
        private const val CATEGORY_NON_INTERACTION = "user_non_interaction"
        private const val CATEGORY_INTERACTION = "user_interaction"
        private const val CATEGORY_FEEDBACK = "feedback_tapped"
        private const val CATEGORY_FEEDBACK_VIEW = "feedback_view"
        private const val ACTION_IVR_DISPLAYED = "ivr_displayed"
        private const val ACTION_IVR_SOLUTION = "ivr_solution"
        private const val ACTION_IVR_OPTION_SELECTED = "card_tapped"
        private const val ACTION_IVR_NATIVE_BUTTON = "primary_button_tapped"
        private const val ACTION_IVR_ALTERNATIVE_OPTION = "link_tapped"
        private const val ACTION_IVR_CLOSE_TAPPED = "icon_tapped"
        private const val ACTION_IVR_SHOW_CONFIRMATION_DIALOG = "popup_info"
        private const val ACTION_IVR_ALLOW_CONFIRMATION_DIALOG = "allow"
        private const val ACTION_IVR_DENY_CONFIRMATION_DIALOG = "deny"
        private const val LABEL_CLOSE = "close"
    }
}
