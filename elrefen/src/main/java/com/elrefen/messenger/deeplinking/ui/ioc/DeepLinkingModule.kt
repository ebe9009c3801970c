package com.elrefen.messenger.deeplinking.ui.ioc

import com.elrefen.explore.deeplinking.LoyaltyDeepLinkHandler
import com.elrefen.inappmessages.deeplinking.InAppMessagesDeepLinkHandler
import com.elrefen.kindred.deeplinking.KindredSetupDeepLinkHandler
import com.elrefen.kindred.deeplinking.KindredWalletDeepLinkHandler
import com.elrefen.loyalty.subscriptionflow.deeplinking.LoyaltySubscriptionFlowDeepLinkHandler
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.evtavo.v2.deeplinking.EvtaVoV2DeepLinkHandlers

import dagger.Module
import dagger.Provides

/**
 * Dagger module that gathers every deep link handler into the single List<DeepLinkHandler> the app
 * injects.
 */
@Module
internal class DeepLinkingModule {
    @Provides
    @JvmName("provideDeepLinkHandlers\$app_blauDERelease")
    internal fun provideDeepLinkHandlers(
        accountRecoveryDeepLinkHandler: AccountRecoveryDeepLinkHandler,
        loyaltyDeepLinkHandler: LoyaltyDeepLinkHandler,
        loyaltySubscriptionFlowDeepLinkHandler: LoyaltySubscriptionFlowDeepLinkHandler,
        settingsDeepLinkHandler: SettingsDeepLinkHandler,
        supportConversationDeepLinkHandler: SupportConversationDeepLinkHandler,
        assistantDeepLinkHandler: AssistantDeepLinkHandler,
        novumStartScreenDeepLinkHandler: NovumStartScreenDeepLinkHandler,
        loginDeepLinkHandler: LoginDeepLinkHandler,
        developerSettingsDeepLinkHandler: DeveloperSettingsDeepLinkHandler,
        youtubeDeepLinkHandler: YoutubeDeepLinkHandler,
        inboxDeepLinkHandler: InboxDeepLinkHandler,
        supportTopicDeepLinkHandler: SupportTopicDeepLinkHandler,
        inAppMessagesDeepLinkHandler: InAppMessagesDeepLinkHandler,
        eSimFlowDeepLinkHandler: ESimFlowDeepLinkHandler,
        appRatingDeepLinkHandler: AppRatingDeepLinkHandler,
        appConsentsDeepLinkHandler: AppConsentsDeepLinkHandler,
        evtaVoV2DeepLinkHandlers: EvtaVoV2DeepLinkHandlers,
        kindredSetupDeepLinkHandler: KindredSetupDeepLinkHandler,
        kindredWalletDeepLinkHandler: KindredWalletDeepLinkHandler,
        tabDeepLinkHandler: TabDeepLinkHandler,
        emptyPathDeepLinkHandler: EmptyPathDeepLinkHandler
    ): List<DeepLinkHandler> {
        // The list order differs from the parameter order (settings comes before loyalty, for
        // example). The empty-path handler sits after the fixed handlers, and the EvtaVo
        // handlers and the tab handler are appended after it.
        return mutableListOf(
            accountRecoveryDeepLinkHandler,
            settingsDeepLinkHandler,
            loyaltyDeepLinkHandler,
            loyaltySubscriptionFlowDeepLinkHandler,
            supportConversationDeepLinkHandler,
            assistantDeepLinkHandler,
            loginDeepLinkHandler,
            youtubeDeepLinkHandler,
            inboxDeepLinkHandler,
            supportTopicDeepLinkHandler,
            inAppMessagesDeepLinkHandler,
            eSimFlowDeepLinkHandler,
            appRatingDeepLinkHandler,
            appConsentsDeepLinkHandler,
            kindredSetupDeepLinkHandler,
            kindredWalletDeepLinkHandler,
            novumStartScreenDeepLinkHandler,
            emptyPathDeepLinkHandler
        ).apply {
            // Created but never invoked, so the developer settings handler is not registered
            val developerSettingsHandlerProvider = { developerSettingsDeepLinkHandler }
            // evtaVoV2DeepLinkHandlers is invoked here and yields several handlers. addAll
            // flattens them into the list rather than adding one entry.
            addAll(evtaVoV2DeepLinkHandlers())
            // The tab handler is always the last entry in the returned list.
            add(tabDeepLinkHandler)
        }
    }
}
