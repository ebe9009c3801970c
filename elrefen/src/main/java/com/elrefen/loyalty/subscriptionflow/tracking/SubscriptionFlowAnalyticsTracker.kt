/*
 * Sends each subscription flow interaction as one legacy analytics event whose category carries
 * the loyalty_subscription_flow_ prefix. Methods given a string resource id turn it into the
 * displayed text through the resource provider; methods given text use it as is. Labels that carry
 * several values join them with a pipe.
 */
package com.elrefen.loyalty.subscriptionflow.tracking

import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The subscription flow's taps and alerts, each one event labelled with the text the user saw. */
open class SubscriptionFlowAnalyticsTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val resourceProvider: ResourceProvider
) {
    /**
     * Example: track("error", "primary_button", "Retry") sends category
     * loyalty_subscription_flow_error, action primary_button, label Retry.
     */
    private fun track(category: String, action: String, label: String) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(CATEGORY_PREFIX + category, action, label))

    /**
     * The id is resolved at tracking time, so the label follows the app's current language.
     */
    open fun trackRetryClick(retryButtonText: Int) = track("error", "primary_button", resourceProvider.getString(retryButtonText))

    open fun trackLegalTextLinkClick(legalGroundsText: Int) = track("personal_data", "link", resourceProvider.getString(legalGroundsText))

    open fun trackSelectPrizesNextButtonClick(nextButtonText: Int, prizeCount: Int) =
        track("prize_selection", "primary_button", "${resourceProvider.getString(nextButtonText)}|$prizeCount")

    open fun trackNoPrizeSelectedAlertViewShown(alertTitle: Int) = track("prize_selection", "popup_info", resourceProvider.getString(alertTitle))

    open fun trackNoPrizeSelectedAlertViewAccepted(alertPositiveButton: Int, alertTitle: Int) =
        track("prize_selection", resourceProvider.getString(alertPositiveButton), resourceProvider.getString(alertTitle))

    open fun trackPrizeSelectionClick(prize: String) = track("prize_selection", "row", prize)

    open fun trackSendExperienceButtonClick(sendButtonText: Int, emailConsentValue: Boolean, isEmailConsentVisible: Boolean) =
        track("personal_data", "primary_button",
            resourceProvider.getString(sendButtonText) + if (isEmailConsentVisible) "|email_consent_$emailConsentValue" else "")

    open fun trackSendVoucherButtonClick(sendButtonText: Int) = track("personal_data", "primary_button", resourceProvider.getString(sendButtonText))

    open fun trackSuccessFeedbackPrimaryButtonClick(buttonText: String, identity: SubscriptionFlowIdentity) =
        track("success_feedback", "primary_button", "$buttonText|${identity.label}")

    open fun trackSuccessFeedbackSecondaryButtonClick(buttonText: String, identity: SubscriptionFlowIdentity) =
        track("success_feedback", "secondary_button", "$buttonText|${identity.label}")

    open fun trackErrorFeedbackPrimaryButtonClick(buttonText: String) = track("error_feedback", "primary_button", buttonText)

    open fun trackErrorFeedbackSecondaryButtonClick(buttonText: String) = track("error_feedback", "secondary_button", buttonText)

    open fun trackUnauthorizedPrimaryButtonClick(buttonText: String) = track("unauthorized", "primary_button", buttonText)

    companion object {
        private const val CATEGORY_PREFIX = "loyalty_subscription_flow_"
    }
}

/** Which item a subscription is for, as the tracking names it. */
data class SubscriptionFlowIdentity(val id: String, val name: String, val category: String) {
    /**
     * Computed on each read from the current fields, in the order category, name, id.
     */
    val label: String
        get() = "$category|$name|$id"
}
