/*
 * Builds the list of deep link handlers that DeepLinkingModule exposes, as a Dagger Factory. The
 * constructor and create only store the module and one Provider per handler type, so nothing is
 * resolved at that point. Each call to get asks all 21 providers for an instance, in the fixed
 * order of the fields. It then hands those instances and the module to the static
 * provideDeepLinkHandlers$app_blauDERelease, which calls the module method of the same name and
 * rejects a null result. That static method can also be called directly with ready instances,
 * bypassing the providers.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import com.elrefen.explore.deeplinking.LoyaltyDeepLinkHandler;
import com.elrefen.inappmessages.deeplinking.InAppMessagesDeepLinkHandler;
import com.elrefen.kindred.deeplinking.KindredSetupDeepLinkHandler;
import com.elrefen.kindred.deeplinking.KindredWalletDeepLinkHandler;
import com.elrefen.loyalty.subscriptionflow.deeplinking.LoyaltySubscriptionFlowDeepLinkHandler;
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler;
import com.elrefen.evtavo.v2.deeplinking.EvtaVoV2DeepLinkHandlers;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Implementing Factory lets a component use this object wherever a Provider of the whole handler
 * list is needed. The class keeps no cached list, so whether repeated calls share one list depends
 * on how the component wraps this factory.
 */
public final class DeepLinkingModule_ProvideDeepLinkHandlers$app_blauDEReleaseFactory
    implements Factory<List<DeepLinkHandler>> {
  /**
   * Receiver for the module method that assembles the list. It is passed as an explicit argument
   * to the static helper, so a null module surfaces as a NullPointerException inside get rather
   * than at construction.
   */
  public final DeepLinkingModule module;

  /**
   * Every Provider field is read only in get, and get calls each one on every invocation. A
   * provider that builds a new object therefore yields a new handler each time the list is built.
   * Any scoping lives in the provider passed in, not here.
   */
  public final Provider<AccountRecoveryDeepLinkHandler> accountRecoveryDeepLinkHandlerProvider;

  public final Provider<LoyaltyDeepLinkHandler> loyaltyDeepLinkHandlerProvider;

  public final Provider<LoyaltySubscriptionFlowDeepLinkHandler>
      loyaltySubscriptionFlowDeepLinkHandlerProvider;

  public final Provider<SettingsDeepLinkHandler> settingsDeepLinkHandlerProvider;

  public final Provider<SupportConversationDeepLinkHandler>
      supportConversationDeepLinkHandlerProvider;

  public final Provider<AssistantDeepLinkHandler> assistantDeepLinkHandlerProvider;

  public final Provider<NovumStartScreenDeepLinkHandler> novumStartScreenDeepLinkHandlerProvider;

  public final Provider<LoginDeepLinkHandler> loginDeepLinkHandlerProvider;

  public final Provider<DeveloperSettingsDeepLinkHandler> developerSettingsDeepLinkHandlerProvider;

  public final Provider<YoutubeDeepLinkHandler> youtubeDeepLinkHandlerProvider;

  public final Provider<InboxDeepLinkHandler> inboxDeepLinkHandlerProvider;

  public final Provider<SupportTopicDeepLinkHandler> supportTopicDeepLinkHandlerProvider;

  public final Provider<InAppMessagesDeepLinkHandler> inAppMessagesDeepLinkHandlerProvider;

  public final Provider<ESimFlowDeepLinkHandler> eSimFlowDeepLinkHandlerProvider;

  public final Provider<AppRatingDeepLinkHandler> appRatingDeepLinkHandlerProvider;

  public final Provider<AppConsentsDeepLinkHandler> appConsentsDeepLinkHandlerProvider;

  /**
   * Unlike its neighbours, this type has a plural name, but it still arrives as a single object
   * and is passed to the module as one argument.
   */
  public final Provider<EvtaVoV2DeepLinkHandlers> evtaVoV2DeepLinkHandlersProvider;

  public final Provider<KindredSetupDeepLinkHandler> kindredSetupDeepLinkHandlerProvider;

  public final Provider<KindredWalletDeepLinkHandler> kindredWalletDeepLinkHandlerProvider;

  public final Provider<TabDeepLinkHandler> tabDeepLinkHandlerProvider;

  /**
   * Last entry in every parameter list of this class. Adding a handler means adding a field, a
   * constructor parameter and a create parameter, an argument in get, and a parameter in the
   * static helper, each at the same position.
   */
  public final Provider<EmptyPathDeepLinkHandler> emptyPathDeepLinkHandlerProvider;

  /**
   * Stores the module and the 21 providers without calling any of them, so no handler exists until
   * the first get. Arguments are not null-checked here; a null provider only fails later, as a
   * NullPointerException inside get.
   */
  public DeepLinkingModule_ProvideDeepLinkHandlers$app_blauDEReleaseFactory(
      DeepLinkingModule module,
      Provider<AccountRecoveryDeepLinkHandler> accountRecoveryDeepLinkHandlerProvider,
      Provider<LoyaltyDeepLinkHandler> loyaltyDeepLinkHandlerProvider,
      Provider<LoyaltySubscriptionFlowDeepLinkHandler>
          loyaltySubscriptionFlowDeepLinkHandlerProvider,
      Provider<SettingsDeepLinkHandler> settingsDeepLinkHandlerProvider,
      Provider<SupportConversationDeepLinkHandler> supportConversationDeepLinkHandlerProvider,
      Provider<AssistantDeepLinkHandler> assistantDeepLinkHandlerProvider,
      Provider<NovumStartScreenDeepLinkHandler> novumStartScreenDeepLinkHandlerProvider,
      Provider<LoginDeepLinkHandler> loginDeepLinkHandlerProvider,
      Provider<DeveloperSettingsDeepLinkHandler> developerSettingsDeepLinkHandlerProvider,
      Provider<YoutubeDeepLinkHandler> youtubeDeepLinkHandlerProvider,
      Provider<InboxDeepLinkHandler> inboxDeepLinkHandlerProvider,
      Provider<SupportTopicDeepLinkHandler> supportTopicDeepLinkHandlerProvider,
      Provider<InAppMessagesDeepLinkHandler> inAppMessagesDeepLinkHandlerProvider,
      Provider<ESimFlowDeepLinkHandler> eSimFlowDeepLinkHandlerProvider,
      Provider<AppRatingDeepLinkHandler> appRatingDeepLinkHandlerProvider,
      Provider<AppConsentsDeepLinkHandler> appConsentsDeepLinkHandlerProvider,
      Provider<EvtaVoV2DeepLinkHandlers> evtaVoV2DeepLinkHandlersProvider,
      Provider<KindredSetupDeepLinkHandler> kindredSetupDeepLinkHandlerProvider,
      Provider<KindredWalletDeepLinkHandler> kindredWalletDeepLinkHandlerProvider,
      Provider<TabDeepLinkHandler> tabDeepLinkHandlerProvider,
      Provider<EmptyPathDeepLinkHandler> emptyPathDeepLinkHandlerProvider) {
    // Each field takes the parameter of the same name. All 21 provider types differ, so assigning
    // a provider to the wrong field would not compile.
    this.module = module;
    this.accountRecoveryDeepLinkHandlerProvider = accountRecoveryDeepLinkHandlerProvider;
    this.loyaltyDeepLinkHandlerProvider = loyaltyDeepLinkHandlerProvider;
    this.loyaltySubscriptionFlowDeepLinkHandlerProvider =
        loyaltySubscriptionFlowDeepLinkHandlerProvider;
    this.settingsDeepLinkHandlerProvider = settingsDeepLinkHandlerProvider;
    this.supportConversationDeepLinkHandlerProvider = supportConversationDeepLinkHandlerProvider;
    this.assistantDeepLinkHandlerProvider = assistantDeepLinkHandlerProvider;
    this.novumStartScreenDeepLinkHandlerProvider = novumStartScreenDeepLinkHandlerProvider;
    this.loginDeepLinkHandlerProvider = loginDeepLinkHandlerProvider;
    this.developerSettingsDeepLinkHandlerProvider = developerSettingsDeepLinkHandlerProvider;
    this.youtubeDeepLinkHandlerProvider = youtubeDeepLinkHandlerProvider;
    this.inboxDeepLinkHandlerProvider = inboxDeepLinkHandlerProvider;
    this.supportTopicDeepLinkHandlerProvider = supportTopicDeepLinkHandlerProvider;
    this.inAppMessagesDeepLinkHandlerProvider = inAppMessagesDeepLinkHandlerProvider;
    this.eSimFlowDeepLinkHandlerProvider = eSimFlowDeepLinkHandlerProvider;
    this.appRatingDeepLinkHandlerProvider = appRatingDeepLinkHandlerProvider;
    this.appConsentsDeepLinkHandlerProvider = appConsentsDeepLinkHandlerProvider;
    this.evtaVoV2DeepLinkHandlersProvider = evtaVoV2DeepLinkHandlersProvider;
    this.kindredSetupDeepLinkHandlerProvider = kindredSetupDeepLinkHandlerProvider;
    this.kindredWalletDeepLinkHandlerProvider = kindredWalletDeepLinkHandlerProvider;
    this.tabDeepLinkHandlerProvider = tabDeepLinkHandlerProvider;
    this.emptyPathDeepLinkHandlerProvider = emptyPathDeepLinkHandlerProvider;
  }

  /**
   * Produces a complete list per call by resolving every provider and delegating to the static
   * helper.
   */
  @Override
  public List<DeepLinkHandler> get() {
    // Java evaluates the arguments left to right, so account recovery is resolved first and empty
    // path last. If one provider throws, the providers after it are never called and no list is
    // returned.
    return provideDeepLinkHandlers$app_blauDERelease(
        module,
        accountRecoveryDeepLinkHandlerProvider.get(),
        loyaltyDeepLinkHandlerProvider.get(),
        loyaltySubscriptionFlowDeepLinkHandlerProvider.get(),
        settingsDeepLinkHandlerProvider.get(),
        supportConversationDeepLinkHandlerProvider.get(),
        assistantDeepLinkHandlerProvider.get(),
        novumStartScreenDeepLinkHandlerProvider.get(),
        loginDeepLinkHandlerProvider.get(),
        developerSettingsDeepLinkHandlerProvider.get(),
        youtubeDeepLinkHandlerProvider.get(),
        inboxDeepLinkHandlerProvider.get(),
        supportTopicDeepLinkHandlerProvider.get(),
        inAppMessagesDeepLinkHandlerProvider.get(),
        eSimFlowDeepLinkHandlerProvider.get(),
        appRatingDeepLinkHandlerProvider.get(),
        appConsentsDeepLinkHandlerProvider.get(),
        evtaVoV2DeepLinkHandlersProvider.get(),
        kindredSetupDeepLinkHandlerProvider.get(),
        kindredWalletDeepLinkHandlerProvider.get(),
        tabDeepLinkHandlerProvider.get(),
        emptyPathDeepLinkHandlerProvider.get());
  }

  /**
   * Static entry point for obtaining the factory. It does exactly what the constructor does and
   * adds no checks of its own.
   */
  public static DeepLinkingModule_ProvideDeepLinkHandlers$app_blauDEReleaseFactory create(
      DeepLinkingModule module,
      Provider<AccountRecoveryDeepLinkHandler> accountRecoveryDeepLinkHandlerProvider,
      Provider<LoyaltyDeepLinkHandler> loyaltyDeepLinkHandlerProvider,
      Provider<LoyaltySubscriptionFlowDeepLinkHandler>
          loyaltySubscriptionFlowDeepLinkHandlerProvider,
      Provider<SettingsDeepLinkHandler> settingsDeepLinkHandlerProvider,
      Provider<SupportConversationDeepLinkHandler> supportConversationDeepLinkHandlerProvider,
      Provider<AssistantDeepLinkHandler> assistantDeepLinkHandlerProvider,
      Provider<NovumStartScreenDeepLinkHandler> novumStartScreenDeepLinkHandlerProvider,
      Provider<LoginDeepLinkHandler> loginDeepLinkHandlerProvider,
      Provider<DeveloperSettingsDeepLinkHandler> developerSettingsDeepLinkHandlerProvider,
      Provider<YoutubeDeepLinkHandler> youtubeDeepLinkHandlerProvider,
      Provider<InboxDeepLinkHandler> inboxDeepLinkHandlerProvider,
      Provider<SupportTopicDeepLinkHandler> supportTopicDeepLinkHandlerProvider,
      Provider<InAppMessagesDeepLinkHandler> inAppMessagesDeepLinkHandlerProvider,
      Provider<ESimFlowDeepLinkHandler> eSimFlowDeepLinkHandlerProvider,
      Provider<AppRatingDeepLinkHandler> appRatingDeepLinkHandlerProvider,
      Provider<AppConsentsDeepLinkHandler> appConsentsDeepLinkHandlerProvider,
      Provider<EvtaVoV2DeepLinkHandlers> evtaVoV2DeepLinkHandlersProvider,
      Provider<KindredSetupDeepLinkHandler> kindredSetupDeepLinkHandlerProvider,
      Provider<KindredWalletDeepLinkHandler> kindredWalletDeepLinkHandlerProvider,
      Provider<TabDeepLinkHandler> tabDeepLinkHandlerProvider,
      Provider<EmptyPathDeepLinkHandler> emptyPathDeepLinkHandlerProvider) {
    // Argument order mirrors the constructor exactly, module first, then the providers in field
    // order.
    return new DeepLinkingModule_ProvideDeepLinkHandlers$app_blauDEReleaseFactory(
        module,
        accountRecoveryDeepLinkHandlerProvider,
        loyaltyDeepLinkHandlerProvider,
        loyaltySubscriptionFlowDeepLinkHandlerProvider,
        settingsDeepLinkHandlerProvider,
        supportConversationDeepLinkHandlerProvider,
        assistantDeepLinkHandlerProvider,
        novumStartScreenDeepLinkHandlerProvider,
        loginDeepLinkHandlerProvider,
        developerSettingsDeepLinkHandlerProvider,
        youtubeDeepLinkHandlerProvider,
        inboxDeepLinkHandlerProvider,
        supportTopicDeepLinkHandlerProvider,
        inAppMessagesDeepLinkHandlerProvider,
        eSimFlowDeepLinkHandlerProvider,
        appRatingDeepLinkHandlerProvider,
        appConsentsDeepLinkHandlerProvider,
        evtaVoV2DeepLinkHandlersProvider,
        kindredSetupDeepLinkHandlerProvider,
        kindredWalletDeepLinkHandlerProvider,
        tabDeepLinkHandlerProvider,
        emptyPathDeepLinkHandlerProvider);
  }

  /**
   * Takes already built handlers rather than providers, for callers that hold instances. The
   * module is an explicit parameter because the method is static.
   */
  public static List<DeepLinkHandler> provideDeepLinkHandlers$app_blauDERelease(
      DeepLinkingModule instance,
      AccountRecoveryDeepLinkHandler accountRecoveryDeepLinkHandler,
      LoyaltyDeepLinkHandler loyaltyDeepLinkHandler,
      LoyaltySubscriptionFlowDeepLinkHandler loyaltySubscriptionFlowDeepLinkHandler,
      SettingsDeepLinkHandler settingsDeepLinkHandler,
      SupportConversationDeepLinkHandler supportConversationDeepLinkHandler,
      AssistantDeepLinkHandler assistantDeepLinkHandler,
      NovumStartScreenDeepLinkHandler novumStartScreenDeepLinkHandler,
      LoginDeepLinkHandler loginDeepLinkHandler,
      DeveloperSettingsDeepLinkHandler developerSettingsDeepLinkHandler,
      YoutubeDeepLinkHandler youtubeDeepLinkHandler,
      InboxDeepLinkHandler inboxDeepLinkHandler,
      SupportTopicDeepLinkHandler supportTopicDeepLinkHandler,
      InAppMessagesDeepLinkHandler inAppMessagesDeepLinkHandler,
      ESimFlowDeepLinkHandler eSimFlowDeepLinkHandler,
      AppRatingDeepLinkHandler appRatingDeepLinkHandler,
      AppConsentsDeepLinkHandler appConsentsDeepLinkHandler,
      EvtaVoV2DeepLinkHandlers evtaVoV2DeepLinkHandlers,
      KindredSetupDeepLinkHandler kindredSetupDeepLinkHandler,
      KindredWalletDeepLinkHandler kindredWalletDeepLinkHandler,
      TabDeepLinkHandler tabDeepLinkHandler,
      EmptyPathDeepLinkHandler emptyPathDeepLinkHandler) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws a
    // NullPointerException when the module method returns null. Only null is rejected, so an empty
    // list passes through as is.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeepLinkHandlers$app_blauDERelease(
            accountRecoveryDeepLinkHandler,
            loyaltyDeepLinkHandler,
            loyaltySubscriptionFlowDeepLinkHandler,
            settingsDeepLinkHandler,
            supportConversationDeepLinkHandler,
            assistantDeepLinkHandler,
            novumStartScreenDeepLinkHandler,
            loginDeepLinkHandler,
            developerSettingsDeepLinkHandler,
            youtubeDeepLinkHandler,
            inboxDeepLinkHandler,
            supportTopicDeepLinkHandler,
            inAppMessagesDeepLinkHandler,
            eSimFlowDeepLinkHandler,
            appRatingDeepLinkHandler,
            appConsentsDeepLinkHandler,
            evtaVoV2DeepLinkHandlers,
            kindredSetupDeepLinkHandler,
            kindredWalletDeepLinkHandler,
            tabDeepLinkHandler,
            emptyPathDeepLinkHandler));
  }
}
