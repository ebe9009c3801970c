package com.elrefen.messenger.deeplinking.ui.ioc

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.assistant.domain.usecase.IsAssistantEnabled
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker
import com.elrefen.core.adapter.youtube.GetYoutubePlayerIntentAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.esim.action.OpenEsimFlowActivityActionCommand
import com.elrefen.evtavo.v2.EvtaVoV2
import com.elrefen.evtavo.v2.deeplinking.EvtaVoV2DeepLinkHandlers
import com.elrefen.evtavo.v2.deeplinking.EvtaVoV2NetworkCoverageDeepLinkHandler
import com.elrefen.evtavo.v2.deeplinking.EvtaVoV2SLiveCheckDeepLinkHandler
import com.elrefen.evtavo.v2.deeplinking.EvtaVoV2SpeedTestDeepLinkHandler
import com.elrefen.evtavo.v2.sdk.EnabledEvtaVoV2Sdk
import com.elrefen.evtavo.v2.sdk.EvtaVoNavigator
import com.elrefen.evtavo.v2.sdk.ioc.EvtaVoV2SdkModule
import com.elrefen.explore.content.ui.viewmodel.factory.CategoryTitleProvider
import com.elrefen.explore.deeplinking.LoyaltyDeepLinkHandler
import com.elrefen.explore.detail.navigation.DetailNavigation
import com.elrefen.explore.detail.navigation.GetOpenDetailIntent
import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.deeplinking.InAppMessagesDeepLinkHandler
import com.elrefen.inappmessages.domain.DisableInAppMessages
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory
import com.elrefen.inbox.feed.domain.IsInboxEnabled
import com.elrefen.inbox.feed.domain.OpenInbox
import com.elrefen.liveperson.LivePerson
import com.elrefen.loyalty.subscriptionflow.deeplinking.LoyaltySubscriptionFlowDeepLinkHandler
import com.elrefen.loyalty.subscriptionflow.navigation.GetOpenLoyaltySubscriptionFlowIntent
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.ioc.AppActivityModule
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBarBL
import com.elrefen.messenger.bottomnavbar.domain.GetAssistantTabs
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.GetTab
import com.elrefen.messenger.bottomnavbar.domain.GetTabDeepLinks
import com.elrefen.messenger.bottomnavbar.domain.GetTabUrl
import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab
import com.elrefen.messenger.deeplinking.DeepLinkHostValidator
import com.elrefen.messenger.deeplinking.DeepLinkSchemeValidator
import com.elrefen.messenger.deeplinking.DeepLinkingHostsProvider
import com.elrefen.messenger.deeplinking.domain.DeepLinkBusinessLogic
import com.elrefen.messenger.deeplinking.domain.DeferDeepLink
import com.elrefen.messenger.deeplinking.domain.DeferredDeepLinkingBusinessLogic
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.deeplinking.domain.TrackDeepLinkFromEntryPoint
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity_MembersInjector
import com.elrefen.messenger.deeplinking.ui.action.OpenAsWebViewActionCommand
import com.elrefen.messenger.deeplinking.ui.action.StartMainActivityActionCommand
import com.elrefen.messenger.global.MainNavigator
import com.elrefen.messenger.global.login.ioc.LoginRepository_Factory
import com.elrefen.messenger.global.novum.LoginStartRouter
import com.elrefen.messenger.global.novum.usecase.GetCurrentUserContext_Factory
import com.elrefen.messenger.global.novum.usecase.OpenIdConnectFlowFinishedDeepLink_Factory
import com.elrefen.messenger.global.novum.usecase.RouteToMainAndStartEscalationFlow
import com.elrefen.messenger.global.novum.usecase.StartLoginFromDeepLink_Factory
import com.elrefen.messenger.login.ioc.SessionApiClientImpl_Factory
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount
import com.elrefen.messenger.multiaccount.usecase.GetPreviouslyLoggedAccountId
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommDeferredOpened
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened
import com.elrefen.messenger.util.ioc.UtilModule_ProvideAppUtilsFactory
import com.elrefen.messenger.util.ioc.UtilModule_ProvideDeviceIdGeneratorFactory
import com.elrefen.messenger.util.ioc.UtilModule_ProvideSystemUtilsFactory
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import com.elrefen.statistics.analytics.DeepLinkingAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.support.area.ui.actioncommand.OpenSupportTopicActionCommand
import com.elrefen.web.UserAgentDecoratorFactory
import com.elrefen.web.action.UrlNavigator
import com.elrefen.youtubeplayer.navigation.YoutubeVideoNavigation
import com.jaredrummler.android.device.DeviceName
import com.lordalin.platform.commons.base.Base64
import com.lordalin.platform.commons.util.UriParser
import dagger.Lazy
import com.elrefen.messenger.util.ioc.UtilModule
import com.elrefen.messenger.deeplinking.ui.ioc.LoginDeepLinkHandler_Factory
import com.elrefen.kindred.sdk.DisabledKindredSdk_Factory
import com.elrefen.kindred.router.KindredRouter_Factory
import com.elrefen.kindred.deeplinking.KindredSetupDeepLinkHandler_Factory
import com.elrefen.kindred.deeplinking.KindredWalletDeepLinkHandler_Factory

/**
 * The deep-link screen and the deep-link processor with its handlers, as DeepLinkingModule and
 * the screens' activity modules bind them, for the app graph. The links kept while logged out
 * ([deferredDeepLinks]) are one for the app: the main screen pops them after the login.
 */
class DeepLinkingGraph(
    private val context: Context,
    private val hasLoggedAccount: HasLoggedAccount,
    private val getPreviouslyLoggedAccountId: GetPreviouslyLoggedAccountId,
    private val analyticsTracker: AnalyticsTracker,
    private val businessEventsTracker: BusinessEventsTracker,
    private val marketingAnalyticsTracker: MarketingAnalyticsTracker,
    private val tweakRepository: TweakRepository,
    private val appConsentsManager: AppConsentsManager,
    private val bottomNavBarBL: BottomNavBarBL,
    private val isAssistantEnabled: IsAssistantEnabled,
    private val isLivePersonEnabled: IsLivePersonEnabled,
    private val livePerson: LivePerson,
    private val cancelMvnoNotification: CancelMvnoNotification,
    private val trackMvnoCommOpened: TrackMvnoCommOpened,
    private val trackMvnoCommDeferredOpened: TrackMvnoCommDeferredOpened,
    private val disableInAppMessages: DisableInAppMessages,
    private val loginStartRouter: (Activity) -> LoginStartRouter,
    private val urlNavigator: (Activity) -> UrlNavigator,
    private val isInboxEnabled: () -> IsInboxEnabled,

    private val settingsDeepLinkHandler: (Activity) -> DeepLinkHandler,
    /** The in-app messages' navigator of a screen (their part's, which casts the screen to an AppCompatActivity). */
    private val inAppMessagesNavigator: (AppCompatActivity) -> Navigator,
    private val apiClient: ApiClient,
    private val disableCurrentAccount: DisableCurrentAccount,
) {
    val deferredDeepLinks = DeferredDeepLinkingBusinessLogic()

    /** The measurement SDK's second version, whose flows (live check, network coverage, speed test) its links open. */
    val evtaVoV2 by lazy { EvtaVoV2(EvtaVoV2SdkModule().provideEnabledEvtaVoV2Sdk(EnabledEvtaVoV2Sdk(context, EvtaVoNavigator()))) }

    /** The signed-in user's context, which an escalated login takes, from the session's endpoint. */
    val getCurrentUserContext by lazy {
        val utilModule = UtilModule()
        GetCurrentUserContext_Factory.newInstance(LoginRepository_Factory.newInstance(SessionApiClientImpl_Factory.newInstance(
            UtilModule_ProvideSystemUtilsFactory.provideSystemUtils(utilModule, context, DeviceName()),
            UtilModule_ProvideAppUtilsFactory.provideAppUtils(utilModule, context, UserAgentDecoratorFactory("", "", "", { false }, { false }, { false }),
                UtilModule_ProvideDeviceIdGeneratorFactory.provideDeviceIdGenerator(utilModule, context)), apiClient)))
    }

    fun getDeepLinkingActivityComponent(module: AppActivityModule): DeepLinkingActivity.DeepLinkingActivityComponent =
        object : DeepLinkingActivity.DeepLinkingActivityComponent {
            override fun inject(target: DeepLinkingActivity) {
                val activity = module.activity
                DeepLinkingActivity_MembersInjector.injectCancelMvnoNotification(target, cancelMvnoNotification)
                DeepLinkingActivity_MembersInjector.injectDisableInAppMessages(target, disableInAppMessages)
                DeepLinkingActivity_MembersInjector.injectMainNavigator(target, MainNavigator(activity, getPreviouslyLoggedAccountId))
                DeepLinkingActivity_MembersInjector.injectMarketingAnalyticsTracker(target, marketingAnalyticsTracker)
                DeepLinkingActivity_MembersInjector.injectProcessDeepLinkWithWebViewFallback(target, processDeepLinkWithWebViewFallback(activity))
                DeepLinkingActivity_MembersInjector.injectTrackDeepLinkFromEntryPoint(target, TrackDeepLinkFromEntryPoint(analyticsTracker))
            }
        }

    /** The processor of the app's links for a screen (the handlers' context), with the web view for the links it has no screen for. */
    fun processDeepLinkWithWebViewFallback(activity: Activity): ProcessDeepLinkWithWebViewFallback =
        ProcessDeepLinkWithWebViewFallback(deepLinkBusinessLogic(activity), hasLoggedAccount, DeferDeepLink(deferredDeepLinks),
            OpenAsWebViewActionCommand(activity, urlNavigator(activity)), trackMvnoCommOpened, trackMvnoCommDeferredOpened)

    /** The processor of the app's links for a screen, the screen being the handlers' context (the web pages' links too). */
    fun deepLinkBusinessLogic(activity: Activity): DeepLinkBusinessLogic {
        val resources = ResourceProvider(context)
        return DeepLinkBusinessLogic(handlers(activity, resources), hasLoggedAccount, DeepLinkHostValidator(DeepLinkingHostsProvider(context)),
            DeepLinkSchemeValidator(resources), DeferDeepLink(deferredDeepLinks), StartMainActivityActionCommand(activity),
            DeepLinkingAnalyticsTracker(analyticsTracker), context.resources)
    }

    /**
     * DeepLinkingModule's handlers, in its order (Kindred's on the build's disabled SDK).
     */
    private fun handlers(activity: Activity, resources: ResourceProvider): List<DeepLinkHandler> {
        val getNavBarSyncTabs = GetNavBarSyncTabs(bottomNavBarBL)
        val getTab = GetTab(bottomNavBarBL)
        val loginStartRouter = loginStartRouter(activity)
        val kindredSdk = DisabledKindredSdk_Factory.newInstance()
        val kindredRouter = KindredRouter_Factory.newInstance(activity, kindredSdk)
        return `DeepLinkingModule_ProvideDeepLinkHandlers$app_blauDEReleaseFactory`.`provideDeepLinkHandlers$app_blauDERelease`(DeepLinkingModule(),
            AccountRecoveryDeepLinkHandler(activity, loginStartRouter),
            LoyaltyDeepLinkHandler(resources, DetailNavigation(activity, GetOpenDetailIntent(activity), CategoryTitleProvider(resources))),
            LoyaltySubscriptionFlowDeepLinkHandler(resources, SubscriptionFlowNavigation(activity, GetOpenLoyaltySubscriptionFlowIntent(activity))),
            settingsDeepLinkHandler(activity) as SettingsDeepLinkHandler,
            SupportConversationDeepLinkHandler(activity, resources, isLivePersonEnabled, livePerson),
            AssistantDeepLinkHandler(activity, AssistantAnalyticsTracker(analyticsTracker, businessEventsTracker), isAssistantEnabled,
                GetAssistantTabs(getNavBarSyncTabs)),
            NovumStartScreenDeepLinkHandler(resources, loginStartRouter),
            LoginDeepLinkHandler_Factory.newInstance(activity,
                StartLoginFromDeepLink_Factory.newInstance(getCurrentUserContext, loginStartRouter, disableCurrentAccount),
                OpenIdConnectFlowFinishedDeepLink_Factory.newInstance(activity), RouteToMainAndStartEscalationFlow(activity)),
            DeveloperSettingsDeepLinkHandler_Factory.newInstance(activity),
            YoutubeDeepLinkHandler(resources, YoutubeVideoNavigation(activity, GetYoutubePlayerIntentAdapter(activity))),
            InboxDeepLinkHandler(resources, OpenInbox(activity), isInboxEnabled()),
            SupportTopicDeepLinkHandler(OpenSupportTopicActionCommand(activity), resources),
            InAppMessagesDeepLinkHandler(InAppMessageIdFactory(), Lazy { inAppMessagesNavigator(activity as AppCompatActivity) },
                InAppMessagesUrlValidator(context)),
            ESimFlowDeepLinkHandler(resources, OpenEsimFlowActivityActionCommand(activity), Base64()),
            AppRatingDeepLinkHandler(activity, ShowAppRating(activity, tweakRepository)),
            AppConsentsDeepLinkHandler(resources, activity, appConsentsManager),
            EvtaVoV2DeepLinkHandlers(EvtaVoV2SLiveCheckDeepLinkHandler(evtaVoV2, activity),
                EvtaVoV2NetworkCoverageDeepLinkHandler(evtaVoV2, activity), EvtaVoV2SpeedTestDeepLinkHandler(evtaVoV2, activity)),
            KindredSetupDeepLinkHandler_Factory.newInstance(resources, kindredRouter, kindredSdk),
            KindredWalletDeepLinkHandler_Factory.newInstance(resources, kindredRouter, kindredSdk),
            TabDeepLinkHandler(activity, UriParser(), GetTabDeepLinks(bottomNavBarBL), getNavBarSyncTabs, IsWebOrWebSectionTab(getTab),
                GetTabUrl(getTab, GetWebTabs(getNavBarSyncTabs))),
            EmptyPathDeepLinkHandler(activity),
        )
    }
}
