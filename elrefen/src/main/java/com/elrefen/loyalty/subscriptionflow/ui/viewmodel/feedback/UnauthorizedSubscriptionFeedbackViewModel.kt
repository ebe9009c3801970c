/*
 * Backs the feedback screen for an unauthorized subscription attempt, exposing the given texts and
 * screen, and on the first button it starts permission escalation toward afterEscalationUrl and
 * then tracks the click with the button text.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import com.elrefen.commons.analytics.Screen
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.usecase.StartPermissionEscalation

data class UnauthorizedSubscriptionFeedbackViewModel(
    override val title: String,
    override val subtitle: String,
    override val firstButtonText: String,
    private val startPermissionEscalation: StartPermissionEscalation,
    private val afterEscalationUrl: String,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker
) : SubscriptionFeedbackViewModel(2) {

    override val screen = Screen.LOYALTY_UNAUTHORIZED

    override fun onFirstButtonClicked() {
        // Escalation runs before tracking, so an exception thrown here skips the tracking call.
        startPermissionEscalation(afterEscalationUrl)
        analyticsTracker.trackUnauthorizedPrimaryButtonClick(firstButtonText)
    }
}
