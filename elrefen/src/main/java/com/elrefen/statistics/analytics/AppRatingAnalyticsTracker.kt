/*
 * Reports app-rating star dialog views, star sends and cancels as legacy analytics events, joining
 * the dialog title and origin event into one pipe-separated label. The class and its methods are
 * open, so each event can be overridden.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

open class AppRatingAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackSendStarsAppRatingStarsDialog(
        stars: Int,
        dialogTitle: String,
        originEvent: String,
    ) {
        // Uses listOf because originEvent is non-null here, so the label always has two parts,
        // e.g. "Rate us|settings".
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = ALERT_TAPPED,
                action = "star_sent_$stars",
                label = listOf(dialogTitle, originEvent).joinToString("|")
            ),
        )
    }

    open fun trackShowAppRatingStarsDialog(
        dialogTitle: String,
        originEvent: String? = null
    ) {
        // A null originEvent is dropped by listOfNotNull, leaving just the title with no trailing
        // pipe, e.g. "Rate us".
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = ALERT_VIEW,
                action = ANALYTICS_APP_RATING_STARTS_DIALOG_TYPE,
                label = listOfNotNull(dialogTitle, originEvent).joinToString("|")
            ),
        )
    }

    open fun trackCancelAppRatingStarsDialog(
        cancelTitle: String,
        dialogTitle: String,
        originEvent: String?,
    ) {
        // The cancel button title itself becomes the action, so each distinct cancel text is
        // reported as its own action.
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = ALERT_TAPPED,
                action = cancelTitle,
                label = listOfNotNull(dialogTitle, originEvent).joinToString("|")
            ),
        )
    }

    /**
     * Internal, so these values are visible anywhere in the module.
     */
    companion object {
        internal const val ALERT_TAPPED = "alert_tapped"
        internal const val ALERT_VIEW = "alert_view"
        internal const val ANALYTICS_APP_RATING_STARTS_DIALOG_TYPE = "popup_apprating"
    }
}
