/*
 * Drives a voucher error feedback screen with two buttons. The first button tracks its click,
 * raises the loading flag and re-runs the supplied retry command. The second tracks its click,
 * resolves the completed action and then closes the current flow. As a data class, its equality
 * and copy() use only the constructor values, collaborators included.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import com.elrefen.loyalty.subscriptionflow.data.repository.ActionData
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowIdentity
import com.elrefen.loyalty.subscriptionflow.usecase.action.ResolveAction
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

data class RetryErrorVoucherSubscriptionFeedbackViewModel(
    private val resolveAction: ResolveAction,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    override val title: String,
    override val subtitle: String,
    override val firstButtonText: String,
    override val secondButtonText: String,
    private val completedAction: ActionData,
    private val subscriptionFlowIdentity: SubscriptionFlowIdentity,
    private val retryAction: ActionCommand
) : ErrorVoucherSubscriptionFeedbackViewModel() {

    override fun onFirstButtonClicked() {
        analyticsTracker.trackErrorFeedbackPrimaryButtonClick(firstButtonText)
        // The flag is raised before the retry runs, so a binding on it can show progress on the
        // first button.
        isFirstButtonLoading.set(true)

        retryAction.execute()
    }

    override fun onSecondButtonClicked() {
        analyticsTracker.trackErrorFeedbackSecondaryButtonClick(secondButtonText)
        // The completed action is resolved while the flow is still open, and closing it comes
        // last.
        resolveAction(completedAction)
        navigation.closeCurrentFlow()
    }

}
