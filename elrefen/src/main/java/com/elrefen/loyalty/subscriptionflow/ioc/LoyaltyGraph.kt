/*
 * Builds the loyalty subscription flow screen's objects by hand from app-wide services passed in.
 * subscriptionFlowActivityInjector returns an injector that, for each activity, first runs the
 * BaseActivity injection, then builds the resources, tracker, navigation, factories and view
 * models over that activity, and finally hands the assembled view to it. The module and the field
 * storage provider are created once per graph and shared across injections; the rest is built anew
 * for each activity.
 */
package com.elrefen.loyalty.subscriptionflow.ioc

import android.app.Activity
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.commons.validator.AndroidEmailValidator
import com.elrefen.commons.validator.AndroidPhoneValidator
import com.elrefen.core.adapter.loyalty.LoyaltyOpenUrlAdapter
import com.elrefen.core.adapter.loyalty.RefreshExploreLoyaltyDetailAdapter
import com.elrefen.core.adapter.loyalty.StartPermissionEscalationAdapter
import com.elrefen.core.adapter.loyalty.StoreCompletedCardInteractionAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredFactory
import com.elrefen.explore.cardInteractions.data.SaveCardInteraction
import com.elrefen.explore.detail.repository.DetailRepository
import com.elrefen.ioc.Injector
import com.elrefen.loyalty.cardInteraction.usecase.StoreCardInteraction
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiClient
import com.elrefen.loyalty.subscriptionflow.data.network.PdfForItemApiClient
import com.elrefen.loyalty.subscriptionflow.data.network.SendLoyaltySubscriptionDataApiClient
import com.elrefen.loyalty.subscriptionflow.data.repository.LoyaltySubscriptionFlowRepository
import com.elrefen.loyalty.subscriptionflow.data.repository.PdfForItemRepository
import com.elrefen.loyalty.subscriptionflow.data.repository.SendLoyaltySubscriptionDataRepository
import com.elrefen.loyalty.subscriptionflow.data.storage.SubscriptionFlowFieldStorage
import com.elrefen.loyalty.subscriptionflow.navigation.GetOpenLoyaltySubscriptionFlowIntent
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity_MembersInjector
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowView
import com.elrefen.loyalty.subscriptionflow.ui.view.SubscriptionFeedbackRenderer
import com.elrefen.loyalty.subscriptionflow.ui.view.SubscriptionFlowRenderer
import com.elrefen.loyalty.subscriptionflow.ui.view.adapter.MultiplePrizeRenderer
import com.elrefen.loyalty.subscriptionflow.ui.view.adapter.MultiplePrizeRendererBuilder
import com.elrefen.loyalty.subscriptionflow.ui.view.adapter.PrizeRecyclerAdapterProvider
import com.elrefen.loyalty.subscriptionflow.ui.view.adapter.SinglePrizeRenderer
import com.elrefen.loyalty.subscriptionflow.ui.view.adapter.SinglePrizeRendererBuilder
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LegalRequirementsTextBuilder
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SubscriptionFlowViewModelFactory
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModelFactory
import com.elrefen.loyalty.subscriptionflow.usecase.GetExperienceSubscriptionFlowFields
import com.elrefen.loyalty.subscriptionflow.usecase.GetPdfUrlForItem
import com.elrefen.loyalty.subscriptionflow.usecase.GetSubscriptionFlow
import com.elrefen.loyalty.subscriptionflow.usecase.GetVoucherSubscriptionFlowFields
import com.elrefen.loyalty.subscriptionflow.usecase.SendSubscriptionData
import com.elrefen.loyalty.subscriptionflow.usecase.StoreSubscriptionFlowFields
import com.elrefen.loyalty.subscriptionflow.usecase.action.OpenPdfActionFactory
import com.elrefen.loyalty.subscriptionflow.usecase.action.ResolveAction
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.global.novum.usecase.RouteToMainAndStartEscalationFlow
import com.elrefen.messenger.loyalty.LoyaltyAppModule
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackFactory
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.lordalin.platform.commons.util.UriParser

/**
 * The loyalty subscription flow as the app's graph builds it: the account's fields are kept in the
 * user's storage, and a subscription drops the explore detail the detail screen keeps ([detailRepository]).
 */
class LoyaltyGraph(
    private val apiClient: ApiClient,
    private val deferredFactory: DeferredFactory,
    private val userKeyValueStorage: KeyValueStorage,
    private val analyticsTracker: AnalyticsTracker,
    private val detailRepository: DetailRepository,
    /** The app's links, opened from a screen (a flow's completed action). */
    private val processDeepLinkWithWebViewFallback: (Activity) -> ProcessDeepLinkWithWebViewFallback,
    /** What every screen takes from the app graph through BaseActivity. */
    private val injectBaseActivity: (BaseActivity) -> Unit
) {
    /**
     * Created once per graph; every provides call in the injector goes through this instance.
     */
    private val module = LoyaltyAppModule()
    /**
     * Each get builds a new storage over the user's key-value store, so the only shared state is
     * that store; the same provider feeds both reading and storing the fields.
     */
    private val fieldStorage = javax.inject.Provider { SubscriptionFlowFieldStorage(userKeyValueStorage) }

    fun subscriptionFlowActivityInjector(): Injector<LoyaltySubscriptionFlowActivity> = object : Injector<LoyaltySubscriptionFlowActivity> {
        override fun inject(target: LoyaltySubscriptionFlowActivity) {
            // The app-wide BaseActivity members are injected before this screen's own parts are
            // built.
            injectBaseActivity(target)
            // Resources, tracker and navigation are built over this activity, so every injection
            // gets its own set.
            val resources = ResourceProvider(target)
            val tracker = SubscriptionFlowAnalyticsTracker(analyticsTracker, resources)
            // navigation starts activities from target and can finish it; the same instance is
            // later returned by the feedback factory's lambda.
            val navigation = SubscriptionFlowNavigation(target, GetOpenLoyaltySubscriptionFlowIntent(target))
            // One instance is shared by the content view models and the feedback view models.
            val openPdfActionFactory = OpenPdfActionFactory(OpenPdf(target), UriParser())
            // One provider is shared by FeedbackFactory and the feedback view model factory, so
            // both show feedback on this activity.
            val feedbackProvider = FeedbackProvider(target)
            // Links opened by a flow's completed action go through the app's deep link processing
            // for this activity, with a web view fallback.
            val openUrl = module.providesOpenUrl(LoyaltyOpenUrlAdapter(processDeepLinkWithWebViewFallback(target), UriParser()))
            // The two field use cases read through fieldStorage, the same provider
            // StoreSubscriptionFlowFields below writes through, so forms can be prefilled with
            // what was stored last.
            val contentViewModels = SubscriptionFlowViewModelFactory(
                LegalRequirementsTextBuilder(resources), tracker, openPdfActionFactory,
                FeedbackFactory(deferredFactory, feedbackProvider, resources), AndroidPhoneValidator(), AndroidEmailValidator(),
                GetExperienceSubscriptionFlowFields(fieldStorage), GetVoucherSubscriptionFlowFields(fieldStorage)
            )
            // Dependencies here are lambdas, built only when the factory calls them, and each call
            // of the PDF URL, escalation or ResolveAction lambda builds a new object. The
            // openPdfActionFactory, tracker and navigation lambdas return the instances built
            // above, so repeated calls share them.
            val feedbackViewModels = SubscriptionFeedbackViewModelFactory(
                resources, feedbackProvider, { ResolveAction { openUrl } }, { openPdfActionFactory },
                { GetPdfUrlForItem(PdfForItemRepository(PdfForItemApiClient(apiClient))) },
                { module.providesStartPermissionEscalation(StartPermissionEscalationAdapter(RouteToMainAndStartEscalationFlow(target))) },
                { tracker }, { navigation }
            )
            // Fetching and sending build their own network chains over the shared apiClient.
            // SendSubscriptionData receives the send repository, the explore detail refresh over
            // detailRepository and the field store together.
            val viewModels = LoyaltySubscriptionFlowViewModel.Provider(
                GetSubscriptionFlow(LoyaltySubscriptionFlowRepository(LoyaltySubscriptionFlowApiClient(apiClient, deferredFactory))),
                SendSubscriptionData(
                    SendLoyaltySubscriptionDataRepository(SendLoyaltySubscriptionDataApiClient(apiClient)),
                    module.providesRefreshExploreDetail(RefreshExploreLoyaltyDetailAdapter(detailRepository)),
                    StoreSubscriptionFlowFields(fieldStorage)
                ),
                contentViewModels, feedbackViewModels, tracker, target.screenTransitionController,
                StoreCardInteraction(apiClient, module.provides(StoreCompletedCardInteractionAdapter(SaveCardInteraction(userKeyValueStorage))))
            )
            // One builder serves single-prize lists and one serves multi-prize lists; each lambda
            // builds a new builder and renderer when called.
            val prizes = PrizeRecyclerAdapterProvider(
                { SinglePrizeRendererBuilder(SinglePrizeRenderer()) }, { MultiplePrizeRendererBuilder(MultiplePrizeRenderer()) })
            // The last step: the view gets the view model provider, both renderers and resources,
            // and is set on the activity.
            LoyaltySubscriptionFlowActivity_MembersInjector.injectView(target, LoyaltySubscriptionFlowView(
                viewModels, SubscriptionFlowRenderer(prizes), SubscriptionFeedbackRenderer(), resources))
        }
    }
}
