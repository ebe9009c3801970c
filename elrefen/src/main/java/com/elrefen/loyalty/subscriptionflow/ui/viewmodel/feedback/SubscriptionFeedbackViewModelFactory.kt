/*
 * Turns the outcome of a subscription flow into the view model for its feedback screen: success,
 * final error, retryable error or missing permission. The success and error builders take the item
 * id and the flow data. They pick one concrete view model per data subtype (experience, voucher or
 * discount code) and fill it with localized strings from the resource provider. Use-case,
 * navigation and tracking collaborators are injected as javax.inject providers and requested with
 * get() only inside the chosen branch, so each build call asks only for what that view model
 * needs. Every view model except the unauthorized one also gets a tracking identity built by the
 * shared companion helper from the id and the data.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import telefonica.de.blau.R
import com.elrefen.core.util.ResourceProvider
import com.elrefen.loyalty.subscriptionflow.data.repository.SubscriptionFlowData
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowIdentity
import com.elrefen.loyalty.subscriptionflow.usecase.GetPdfUrlForItem
import com.elrefen.loyalty.subscriptionflow.usecase.StartPermissionEscalation
import com.elrefen.loyalty.subscriptionflow.usecase.action.OpenPdfActionFactory
import com.elrefen.loyalty.subscriptionflow.usecase.action.ResolveAction
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import javax.inject.Provider

/**
 * Factory class responsible for providing concrete [SubscriptionFeedbackViewModel] instances
 * according to the given subscription flow data.
 */
class SubscriptionFeedbackViewModelFactory(
    // Helper Providers
    private val resourceProvider: ResourceProvider,
    private val feedbackProvider: FeedbackProvider,
    // UseCase Providers
    private val resolveActionProvider: Provider<ResolveAction>,
    private val openPdfActionFactoryProvider: Provider<OpenPdfActionFactory>,
    private val getPdfUrlForItemProvider: Provider<GetPdfUrlForItem>,
    private val startPermissionEscalationProvider: Provider<StartPermissionEscalation>,
    // Inner Tool Providers
    private val analyticsTrackerProvider: Provider<SubscriptionFlowAnalyticsTracker>,
    private val navigationProvider: Provider<SubscriptionFlowNavigation>
) {

    /**
     * Picks the success view model by data subtype. Experience results get only a title, subtitle
     * and closing button. Voucher and discount-code results also receive a download button label,
     * the item id and the PDF use cases, so those view models can fetch and open a PDF for that
     * id. The when is an expression with no else branch, so a new SubscriptionFlowData subtype
     * stops this from compiling until it is handled here.
     */
    fun buildSuccess(id: String, data: SubscriptionFlowData): SubscriptionFeedbackViewModel {
        // Read once before branching and passed unchanged to whichever view model is built.
        val completedAction = data.completedAction
        // Computed before the when because all three branches pass the same identity.
        val identity = buildIdentity(id, data)
        // Creates different instances according to the kind of subscription
        return when (data) {
            is SubscriptionFlowData.ExperienceSubscriptionFlowData -> {
                // Experience strings come from experience-specific resources, and this subtype has
                // no download label.
                val title = resourceProvider.getString(R.string.loyalty_experience_subscription_success_feedback_title)
                val text = resourceProvider.getString(R.string.loyalty_experience_subscription_success_feedback_subtitle)
                // The closing button label is the same resource in every success, final-error and
                // retry-error view model; only titles, subtitles and download labels vary by
                // subtype.
                val buttonText = resourceProvider.getString(R.string.loyalty_subscription_feedback_button)
                // Each get() asks the provider for an instance at build time. Whether that
                // instance is new or shared depends on how the provider is bound, so the view
                // model does not necessarily own a private copy.
                SuccessExperienceSubscriptionFeedbackViewModel(
                    title = title,
                    text = text,
                    buttonText = buttonText,
                    resolveAction = resolveActionProvider.get(),
                    completedAction = completedAction,
                    analyticsTracker = analyticsTrackerProvider.get(),
                    navigation = navigationProvider.get(),
                    identity = identity
                )
            }
            is SubscriptionFlowData.VoucherSubscriptionFlowData -> {
                // Voucher strings come from voucher-specific resources, including its own download
                // button label.
                val title = resourceProvider.getString(R.string.loyalty_voucher_subscription_success_feedback_title)
                val text = resourceProvider.getString(R.string.loyalty_voucher_subscription_success_feedback_subtitle)
                val downloadButtonText = resourceProvider.getString(R.string.loyalty_voucher_subscription_success_feedback_download_button)
                val buttonText = resourceProvider.getString(R.string.loyalty_subscription_feedback_button)
                // Unlike the experience case, the id is passed directly as well as inside
                // identity, together with getPdfUrlForItem and openPdfActionFactory.
                // feedbackProvider is a plain instance shared by every view model this factory
                // builds, not a Provider.
                SuccessVoucherSubscriptionFeedbackViewModel(
                    title = title,
                    text = text,
                    downloadButtonText = downloadButtonText,
                    buttonText = buttonText,
                    resolveAction = resolveActionProvider.get(),
                    completedAction = completedAction,
                    id = id,
                    getPdfUrlForItem = getPdfUrlForItemProvider.get(),
                    openPdfActionFactory = openPdfActionFactoryProvider.get(),
                    feedbackProvider = feedbackProvider,
                    analyticsTracker = analyticsTrackerProvider.get(),
                    navigation = navigationProvider.get(),
                    identity = identity
                )
            }
            is SubscriptionFlowData.DiscountCodeSubscriptionFlowData -> {
                // Discount-code strings, including the download label, come from their own
                // resources, mirroring the voucher branch.
                val title = resourceProvider.getString(R.string.loyalty_discount_code_subscription_success_feedback_title)
                val text = resourceProvider.getString(R.string.loyalty_discount_code_subscription_success_feedback_subtitle)
                val downloadButtonText =
                    resourceProvider.getString(R.string.loyalty_discount_code_subscription_success_feedback_download_button)
                val buttonText = resourceProvider.getString(R.string.loyalty_subscription_feedback_button)
                // Built with exactly the same arguments as the voucher view model; only the string
                // resources and the resulting class differ.
                SuccessDiscountCodeSubscriptionFeedbackViewModel(
                    title = title,
                    text = text,
                    downloadButtonText = downloadButtonText,
                    buttonText = buttonText,
                    resolveAction = resolveActionProvider.get(),
                    completedAction = completedAction,
                    id = id,
                    getPdfUrlForItem = getPdfUrlForItemProvider.get(),
                    openPdfActionFactory = openPdfActionFactoryProvider.get(),
                    feedbackProvider = feedbackProvider,
                    analyticsTracker = analyticsTrackerProvider.get(),
                    navigation = navigationProvider.get(),
                    identity = identity
                )
            }
        }
    }

    /**
     * Builds the terminal error state, whose strings do not depend on the subtype. All three
     * branches get the same title, subtitle and button text, and only the view model class
     * differs. Here the id feeds only the tracking identity, and no PDF or feedback collaborators
     * are passed.
     */
    fun buildFinalError(id: String, data: SubscriptionFlowData): SubscriptionFeedbackViewModel {
        // These locals hold the providers themselves, not instances. get() is called inside the
        // chosen branch, so each build still requests exactly one navigation, tracker and
        // resolver.
        val navigation = navigationProvider
        val analyticsTracker = analyticsTrackerProvider
        val resolveAction = resolveActionProvider
        val completedAction = data.completedAction
        val identity = buildIdentity(id, data)
        // Strings are resolved before the when because every branch uses the same three.
        val title = resourceProvider.getString(R.string.loyalty_error_subscription_feedback_title)
        val text = resourceProvider.getString(R.string.loyalty_error_subscription_feedback_subtitle)
        val buttonText = resourceProvider.getString(R.string.loyalty_subscription_feedback_button)
        // Creates different instances according to the kind of subscription
        return when (data) {
            is SubscriptionFlowData.ExperienceSubscriptionFlowData -> FinalErrorExperienceSubscriptionFeedbackViewModel(
                resolveAction = resolveAction.get(),
                analyticsTracker = analyticsTracker.get(),
                navigation = navigation.get(),
                title = title,
                text = text,
                buttonText = buttonText,
                completedAction = completedAction,
                identity = identity
            )
            is SubscriptionFlowData.VoucherSubscriptionFlowData -> FinalErrorVoucherSubscriptionFeedbackViewModel(
                resolveAction = resolveAction.get(),
                analyticsTracker = analyticsTracker.get(),
                navigation = navigation.get(),
                title = title,
                text = text,
                buttonText = buttonText,
                completedAction = completedAction,
                identity = identity
            )
            is SubscriptionFlowData.DiscountCodeSubscriptionFlowData -> FinalErrorDiscountCodeSubscriptionFeedbackViewModel(
                resolveAction = resolveAction.get(),
                analyticsTracker = analyticsTracker.get(),
                navigation = navigation.get(),
                title = title,
                text = text,
                buttonText = buttonText,
                completedAction = completedAction,
                identity = identity
            )
        }
    }

    /**
     * Builds error states that let the user retry the failed operation through [retryAction].
     */
    fun buildRetryError(id: String, data: SubscriptionFlowData, retryAction: ActionCommand): SubscriptionFeedbackViewModel {
        // Same pattern as buildFinalError: the providers are aliased here and resolved only in the
        // selected branch.
        val navigation = navigationProvider
        val analyticsTracker = analyticsTrackerProvider
        val resolveAction = resolveActionProvider
        val completedAction = data.completedAction
        val identity = buildIdentity(id, data)
        val title = resourceProvider.getString(R.string.loyalty_error_subscription_feedback_title)
        val text = resourceProvider.getString(R.string.loyalty_error_subscription_feedback_subtitle)
        // Passed as firstButtonText, with the shared closing label as secondButtonText. The title
        // and subtitle are the same resources used for the final error, so the two error states
        // differ in the extra retry button and the retryAction, which reaches whichever subtype is
        // built unchanged.
        val retryButtonText = resourceProvider.getString(R.string.loyalty_error_subscription_feedback_retry_button)
        val buttonText = resourceProvider.getString(R.string.loyalty_subscription_feedback_button)
        // Creates different instances according to the kind of subscription
        return when (data) {
            is SubscriptionFlowData.ExperienceSubscriptionFlowData -> RetryErrorExperienceSubscriptionFeedbackViewModel(
                resolveAction = resolveAction.get(),
                analyticsTracker = analyticsTracker.get(),
                navigation = navigation.get(),
                title = title,
                subtitle = text,
                firstButtonText = retryButtonText,
                secondButtonText = buttonText,
                completedAction = completedAction,
                subscriptionFlowIdentity = identity,
                retryAction = retryAction
            )
            is SubscriptionFlowData.VoucherSubscriptionFlowData -> RetryErrorVoucherSubscriptionFeedbackViewModel(
                resolveAction = resolveAction.get(),
                analyticsTracker = analyticsTracker.get(),
                navigation = navigation.get(),
                title = title,
                subtitle = text,
                firstButtonText = retryButtonText,
                secondButtonText = buttonText,
                completedAction = completedAction,
                subscriptionFlowIdentity = identity,
                retryAction = retryAction
            )
            is SubscriptionFlowData.DiscountCodeSubscriptionFlowData -> RetryErrorDiscountCodeSubscriptionFeedbackViewModel(
                resolveAction = resolveAction.get(),
                analyticsTracker = analyticsTracker.get(),
                navigation = navigation.get(),
                title = title,
                subtitle = text,
                firstButtonText = retryButtonText,
                secondButtonText = buttonText,
                completedAction = completedAction,
                subscriptionFlowIdentity = identity,
                retryAction = retryAction
            )
        }
    }

    /**
     * Builds the unauthorized state, which starts a permission escalation and continues to [afterEscalationUrl].
     */
    fun buildUnauthorized(afterEscalationUrl: String): SubscriptionFeedbackViewModel {
        // Needs no id or flow data, so there is no tracking identity, completed action, navigation
        // or resolver. The only button starts permission escalation, and afterEscalationUrl goes
        // to the view model unchanged.
        val title = resourceProvider.getString(R.string.loyalty_unauthorized_title)
        val text = resourceProvider.getString(R.string.loyalty_unauthorized_sub_title)
        val buttonText = resourceProvider.getString(R.string.loyalty_unauthorized_button_text)
        return UnauthorizedSubscriptionFeedbackViewModel(
            title = title,
            subtitle = text,
            firstButtonText = buttonText,
            startPermissionEscalation = startPermissionEscalationProvider.get(),
            afterEscalationUrl = afterEscalationUrl,
            analyticsTracker = analyticsTrackerProvider.get()
        )
    }

    /**
     * buildIdentity lives in the companion because it uses no factory state. It is private but
     * callable from the factory's build methods. It copies the id plus the name and category of
     * the data. For example, id "42" with data named N in category C gives
     * SubscriptionFlowIdentity(id = "42", name = N, category = C).
     */
    companion object {
        // Helpers
        private fun buildIdentity(id: String, data: SubscriptionFlowData): SubscriptionFlowIdentity =
            SubscriptionFlowIdentity(id = id, name = data.name, category = data.category)
    }
}
