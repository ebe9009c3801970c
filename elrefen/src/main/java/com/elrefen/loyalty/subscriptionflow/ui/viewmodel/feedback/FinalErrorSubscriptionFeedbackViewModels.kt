/*
 * Holds the one-button feedback for a refused subscription, in three copies, one for each kind of
 * item. Each copy differs only in the error base it extends, and so in its screen. The title is
 * passed straight in. The subtitle and the button label are the text and buttonText given to the
 * constructor. A click tracks the label, hands the completed action to ResolveAction and then
 * closes the current flow, in that order.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import com.elrefen.loyalty.subscriptionflow.data.repository.ActionData
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowIdentity
import com.elrefen.loyalty.subscriptionflow.usecase.action.ResolveAction

/** A refused subscription that can't be retried: the one button carries out the item's completed action and closes the flow. */

data class FinalErrorExperienceSubscriptionFeedbackViewModel(
    private val resolveAction: ResolveAction,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    override val title: String,
    private val text: String,
    private val buttonText: String,
    private val completedAction: ActionData,
    private val identity: SubscriptionFlowIdentity
) : ErrorExperienceSubscriptionFeedbackViewModel() {
    /**
     * Custom getters read the private constructor values each time, so the base class sees text
     * and buttonText under its own names.
     */
    override val subtitle get() = text
    override val firstButtonText get() = buttonText

    override fun onFirstButtonClicked() {
        // Error clicks are tracked with the label alone; the success models also pass the
        // identity.
        analyticsTracker.trackErrorFeedbackPrimaryButtonClick(firstButtonText)
        // ResolveAction opens the URL of a URL action through the OpenUrl it takes from its
        // provider.
        resolveAction(completedAction)
        // The flow closes only after the action has been handed on.
        navigation.closeCurrentFlow()
    }
}

/**
 * Works the same as the experience model, but reports the voucher error screen.
 */
data class FinalErrorVoucherSubscriptionFeedbackViewModel(
    private val resolveAction: ResolveAction,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    override val title: String,
    private val text: String,
    private val buttonText: String,
    private val completedAction: ActionData,
    private val identity: SubscriptionFlowIdentity
) : ErrorVoucherSubscriptionFeedbackViewModel() {
    override val subtitle get() = text
    override val firstButtonText get() = buttonText

    override fun onFirstButtonClicked() {
        analyticsTracker.trackErrorFeedbackPrimaryButtonClick(firstButtonText)
        // Carried out before closing, as in the experience model.
        resolveAction(completedAction)
        navigation.closeCurrentFlow()
    }
}

/**
 * Works the same as the experience model, but reports the discount code error screen.
 */
data class FinalErrorDiscountCodeSubscriptionFeedbackViewModel(
    private val resolveAction: ResolveAction,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    override val title: String,
    private val text: String,
    private val buttonText: String,
    private val completedAction: ActionData,
    private val identity: SubscriptionFlowIdentity
) : ErrorDiscountCodeSubscriptionFeedbackViewModel() {
    override val subtitle get() = text
    override val firstButtonText get() = buttonText

    override fun onFirstButtonClicked() {
        analyticsTracker.trackErrorFeedbackPrimaryButtonClick(firstButtonText)
        // Carried out before closing, as in the experience model.
        resolveAction(completedAction)
        navigation.closeCurrentFlow()
    }
}
