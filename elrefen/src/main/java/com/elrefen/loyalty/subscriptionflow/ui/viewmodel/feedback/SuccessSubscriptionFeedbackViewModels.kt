/*
 * Holds the feedback for a subscription the backend kept, one model for each kind of item, all
 * built on the base with 0. The experience model has one button, which resolves the completed
 * action and closes the flow. The voucher and discount code models give their first button to
 * downloadPdf: it raises the button's loading flag, asks GetPdfUrlForItem for the item's PDF URL
 * and, on the UI scheduler, either opens the PDF or shows an error dialog. Their second button
 * completes the flow the way the experience button does. Every click is tracked first, with the
 * button label and the flow identity.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import com.elrefen.commons.analytics.Screen
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.loyalty.subscriptionflow.data.repository.ActionData
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowIdentity
import com.elrefen.loyalty.subscriptionflow.usecase.GetPdfUrlForItem
import com.elrefen.loyalty.subscriptionflow.usecase.action.OpenPdfActionFactory
import com.elrefen.loyalty.subscriptionflow.usecase.action.ResolveAction
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R

/** The feedback of a subscription the backend kept: its button carries out the item's completed action and closes the flow. */
data class SuccessExperienceSubscriptionFeedbackViewModel(
    override val title: String,
    private val text: String,
    private val buttonText: String,
    private val resolveAction: ResolveAction,
    private val completedAction: ActionData,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    private val identity: SubscriptionFlowIdentity
) : SubscriptionFeedbackViewModel(0) {
    /**
     * The subtitle and button label are read from the constructor values on each access; the
     * screen is a stored value.
     */
    override val subtitle get() = text
    override val firstButtonText get() = buttonText
    override val screen = Screen.LOYALTY_SUCCESS_EXPERIENCE_FEEDBACK

    override fun onFirstButtonClicked() {
        // The click is tracked before any action, with the label and the identity.
        analyticsTracker.trackSuccessFeedbackPrimaryButtonClick(firstButtonText, identity)
        resolveAction(completedAction)
        // The flow closes only after the completed action has been handed to ResolveAction.
        navigation.closeCurrentFlow()
    }
}

/**
 * The first button opens the item's PDF (the voucher or the code), asked of the backend; the second
 * carries out the item's completed action and closes the flow.
 */
private fun downloadPdf(
    model: SubscriptionFeedbackViewModel, id: String, getPdfUrlForItem: GetPdfUrlForItem,
    openPdfActionFactory: OpenPdfActionFactory, feedbackProvider: FeedbackProvider
) {
    // The flag is raised before the request so the button shows it is loading for as long as the
    // request runs. Both the done and the fail branches lower it again.
    model.isFirstButtonLoading.set(true)
    // GetPdfUrlForItem passes the id to the repository. Both callbacks run on the UI scheduler,
    // where they touch the observable flag, the PDF action and the dialog.
    getPdfUrlForItem(id)
        .done(PromiseScheduler.View.UI) { url ->
            model.isFirstButtonLoading.set(false)
            // The URL is turned into an action by OpenPdfActionFactory and run at once.
            openPdfActionFactory.build(url).execute()
        }
        .fail(PromiseScheduler.View.UI) {
            model.isFirstButtonLoading.set(false)
            // A failure leaves the flow open and shows a dialog with the error feedback subtitle
            // string, so the user can press the button again.
            feedbackProvider.alertDialog(R.string.loyalty_error_subscription_feedback_subtitle).show()
        }
}

/**
 * On a voucher success, the first button fetches the PDF of item id and the second button
 * completes the flow.
 */
data class SuccessVoucherSubscriptionFeedbackViewModel(
    override val title: String,
    private val text: String,
    private val downloadButtonText: String,
    private val buttonText: String,
    private val resolveAction: ResolveAction,
    private val completedAction: ActionData,
    private val id: String,
    private val getPdfUrlForItem: GetPdfUrlForItem,
    private val openPdfActionFactory: OpenPdfActionFactory,
    private val feedbackProvider: FeedbackProvider,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    private val identity: SubscriptionFlowIdentity
) : SubscriptionFeedbackViewModel(0) {
    override val subtitle get() = text
    /**
     * The download label goes on the first button and the completing label on the second.
     */
    override val firstButtonText get() = downloadButtonText
    override val secondButtonText get() = buttonText
    /**
     * Reported under the voucher success screen.
     */
    override val screen = Screen.LOYALTY_SUCCESS_VOUCHER_FEEDBACK

    override fun onFirstButtonClicked() {
        analyticsTracker.trackSuccessFeedbackPrimaryButtonClick(firstButtonText, identity)
        // The flow does not close here, so the second button is still there after the PDF opens.
        downloadPdf(this, id, getPdfUrlForItem, openPdfActionFactory, feedbackProvider)
    }

    override fun onSecondButtonClicked() {
        // The second button is tracked as the secondary click, with its own label.
        analyticsTracker.trackSuccessFeedbackSecondaryButtonClick(secondButtonText, identity)
        resolveAction(completedAction)
        // The flow closes only after the completed action has been resolved.
        navigation.closeCurrentFlow()
    }
}

/**
 * Works the same as the voucher model, but reports the discount code success screen.
 */
data class SuccessDiscountCodeSubscriptionFeedbackViewModel(
    override val title: String,
    private val text: String,
    private val downloadButtonText: String,
    private val buttonText: String,
    private val resolveAction: ResolveAction,
    private val completedAction: ActionData,
    private val id: String,
    private val getPdfUrlForItem: GetPdfUrlForItem,
    private val openPdfActionFactory: OpenPdfActionFactory,
    private val feedbackProvider: FeedbackProvider,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val navigation: SubscriptionFlowNavigation,
    private val identity: SubscriptionFlowIdentity
) : SubscriptionFeedbackViewModel(0) {
    override val subtitle get() = text
    override val firstButtonText get() = downloadButtonText
    override val secondButtonText get() = buttonText
    override val screen = Screen.LOYALTY_SUCCESS_DISCOUNT_CODE_FEEDBACK

    override fun onFirstButtonClicked() {
        analyticsTracker.trackSuccessFeedbackPrimaryButtonClick(firstButtonText, identity)
        // Fetches this item's PDF by id; the flow stays open here too.
        downloadPdf(this, id, getPdfUrlForItem, openPdfActionFactory, feedbackProvider)
    }

    override fun onSecondButtonClicked() {
        analyticsTracker.trackSuccessFeedbackSecondaryButtonClick(secondButtonText, identity)
        resolveAction(completedAction)
        // The flow closes only after the completed action has been resolved.
        navigation.closeCurrentFlow()
    }
}
