/*
 * Builds a Session by delegating to SessionModule.provideSession. The constructor and the static
 * create method only store one module instance and 53 javax.inject providers in final fields, and
 * nothing is resolved at that point. Each call to get takes one object from every provider in the
 * declared order. It passes them with the module to the static provideSession, which calls the
 * module method and throws if that method returns null. The same 53 dependencies recur, in the
 * same order, in every list in this class, so adding or removing one means editing each list at
 * the same position.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.adobe.Adobe;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.assistant.config.AssistantConfigRepository;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher;
import com.elrefen.commons.mapper.Mapper;
import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.fourthplatform.apiclient.config.SetFourthPlatformBaseUrl;
import com.elrefen.inbox.feed.domain.SaveInboxConfig;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.medallia.Medallia;
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToAssistantConfigMapper;
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToSecureSessionLockConfigMapper;
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper;
import com.elrefen.messenger.config.ioc.MVNOSessionConfigUpdater;
import com.elrefen.messenger.config.ioc.PhoneVerificationSessionConfigFromApiUpdater;
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository;
import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository;
import com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository;
import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint;
import com.elrefen.messenger.login.model.Session;
import com.elrefen.messenger.login.model.SessionLoginTracker;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.login.network.SessionApiClient;
import com.elrefen.messenger.login.task.LoginTaskProvider;
import com.elrefen.messenger.login.task.RenewSessionTaskProvider;
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper;
import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeature;
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;
import com.elrefen.messenger.notifications.MessengerNotificationManager;
import com.elrefen.messenger.notifications.data.PushRepository;
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig;
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository;
import com.elrefen.messenger.palitagem.UpdatePalitagemConfig;
import com.elrefen.messenger.session.currentuser.CurrentUserRepository;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;
import com.elrefen.messenger.users.domain.SaveUserType;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.phone.PhoneFactory;
import com.elrefen.phone.domain.SubscriberNDC;
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository;
import com.elrefen.statistics.analytics.SessionRequestDevelopmentAnalyticsTracker;
import com.elrefen.statistics.analytics.usecase.StatisticsUserPropertiesUpdater;
import com.elrefen.statistics.config.EnableDevelopmentStatistics;
import com.elrefen.userevents.data.UserEventRepository;
import com.elrefen.web.domain.WebCookies;
import com.elrefen.web.domain.WebCookiesRepository;
import com.elrefen.youtubeplayer.domain.SaveZeroLimitsConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so an instance can be used
 * anywhere a Provider<Session> is expected. The class keeps no Session between calls. Whether two
 * get calls yield the same Session therefore depends only on the providers, on what the module
 * method returns, and on any scoping wrapper placed around this factory by whoever holds it.
 */
public final class SessionModule_ProvideSessionFactory implements Factory<Session> {
  /**
   * This is the object whose instance method provideSession actually builds the Session; this
   * class never constructs one itself. It is passed unchanged as the first argument of the static
   * provideSession. A null module is not detected here or in get: it shows up as a
   * NullPointerException only after all 53 providers have already been queried.
   */
  public final SessionModule module;
  /**
   * Like every Provider field below, it is queried once per get call and never at construction.
   * Whatever it supplies is therefore not requested until a Session is.
   */
  public final Provider<SessionApiClient> sessionApiClientProvider;
  /**
   * Despite the name, this is a Provider of TimeProvider objects, not a source of times. Its get()
   * yields a TimeProvider, which is forwarded to the module as is.
   */
  public final Provider<TimeProvider> timeProvider;
  public final Provider<UserToMsisdnFeature> userToMsisdnFeatureProvider;
  public final Provider<MessengerNotificationManager> messengerNotificationManagerProvider;
  public final Provider<JobDispatcher> jobDispatcherProvider;
  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  /**
   * ApiClient and SessionApiClient are separate dependencies, each from its own provider. Both are
   * forwarded, and nothing in this class relates them.
   */
  public final Provider<ApiClient> apiClientProvider;
  /**
   * LoginStatusHistory is not imported, so by Java's name resolution it is a type in this same
   * package; PostLoginObserver on the next field is resolved the same way. Moving this class to
   * another package would need imports for both.
   */
  public final Provider<LoginStatusHistory> loginStatusHistoryProvider;
  public final Provider<PostLoginObserver> postLoginObserverProvider;
  public final Provider<CurrentUserRepository> currentUserRepositoryProvider;
  /**
   * SetAPIClientEndpoint is one of several action-named types; SaveUserType,
   * UpdatePalitagemConfig, SetFourthPlatformBaseUrl and RefreshBottomNavBarTabs further down are
   * others. This class only forwards these objects and never invokes them, so any effect they have
   * comes from the module or later callers, not from get.
   */
  public final Provider<SetAPIClientEndpoint> setApiClientEndpointProvider;
  /**
   * From here on, repositories sit next to an updater or mapper of the same area. The pairs are
   * MVNO, phone verification, photos, FCM, web cookies, assistant, secure session lock and
   * subscription features, with SubscriberNDC and the factories between some of them. The
   * adjacency is only ordering; this class makes no call between the members of a pair.
   */
  public final Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider;
  public final Provider<MVNOSessionConfigUpdater> mvnoSessionConfigUpdaterProvider;
  public final Provider<PhoneVerificationSessionConfigRepository> phoneVerificationSessionConfigRepositoryProvider;
  public final Provider<PhoneVerificationSessionConfigFromApiUpdater> phoneVerificationSessionConfigUpdaterProvider;
  public final Provider<PhotosSessionConfigRepository> photosSessionConfigRepositoryProvider;
  /**
   * A generic Mapper from GetSecureSessionResponse. The FCMConfig and WebCookies mapper fields
   * share the same source type, so only the second type argument tells the three apart at compile
   * time.
   */
  public final Provider<Mapper<GetSecureSessionResponse, PhotosSessionConfig>> photosSessionConfigMapperProvider;
  public final Provider<SubscriberNDC> subscriberNdcProvider;
  public final Provider<FCMConfigRepository> fcmConfigRepositoryProvider;
  public final Provider<Mapper<GetSecureSessionResponse, FCMConfig>> fcmConfigMapperProvider;
  public final Provider<PhoneFactory> phoneFactoryProvider;
  public final Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider;
  public final Provider<MultiAccountRepository> multiAccountRepositoryProvider;
  public final Provider<WebCookiesRepository> webCookiesRepositoryProvider;
  public final Provider<Mapper<GetSecureSessionResponse, WebCookies>> webCookiesMapperProvider;
  public final Provider<DeferredFactory> deferredFactoryProvider;
  public final Provider<AssistantConfigRepository> assistantConfigRepositoryProvider;
  /**
   * Unlike the three generic Mapper fields, the assistant, lock and subscription mappers are
   * declared by their own concrete types. Their bindings are therefore keyed on those classes
   * rather than on a parameterised Mapper type.
   */
  public final Provider<GetSecureSessionResponseToAssistantConfigMapper> assistantConfigMapperProvider;
  public final Provider<SessionRequestDevelopmentAnalyticsTracker> sessionRequestDevelopmentAnalyticsTrackerProvider;
  public final Provider<SecureSessionLockConfigRepository> secureSessionLockConfigRepositoryProvider;
  public final Provider<GetSecureSessionResponseToSecureSessionLockConfigMapper> secureSessionLockConfigMapperProvider;
  public final Provider<UserSubscriptionFeaturesConfigRepository> userSubscriptionFeaturesConfigRepositoryProvider;
  public final Provider<GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper> userSubscriptionFeaturesConfigMapperProvider;
  /**
   * A Provider of LoginTaskProvider: get() returns the task-provider object itself. This class
   * never asks that object for a task. The next field follows the same pattern for session
   * renewal.
   */
  public final Provider<LoginTaskProvider> loginTaskProvider;
  public final Provider<RenewSessionTaskProvider> renewSessionTaskProvider;
  public final Provider<StatisticsUserPropertiesUpdater> statisticsUserPropertiesUpdaterProvider;
  public final Provider<ConnectivityDiagnosticsRepository> connectivityDiagnosticsRepositoryProvider;
  public final Provider<EnableDevelopmentStatistics> enableDevelopmentStatisticsProvider;
  public final Provider<UserEventRepository> userEventRepositoryProvider;
  public final Provider<LifecycleUpdateDispatcher> lifecycleUpdateDispatcherProvider;
  public final Provider<PushRepository> pushRepositoryProvider;
  /**
   * SaveUserType, SaveZeroLimitsConfig and SaveInboxConfig arrive as objects and are passed along
   * uncalled, so nothing is saved while the factory builds its argument list.
   */
  public final Provider<SaveUserType> saveUserTypeProvider;
  public final Provider<SaveZeroLimitsConfig> saveZeroLimitsConfigProvider;
  public final Provider<SaveInboxConfig> saveInboxConfigProvider;
  public final Provider<SessionLoginTracker> sessionLoginTrackerProvider;
  public final Provider<Adobe> adobeProvider;
  public final Provider<MarketingCloud> marketingCloudProvider;
  public final Provider<MarketingCloudDTOConfigMapper> marketingCloudDTOConfigMapperProvider;
  public final Provider<SetFourthPlatformBaseUrl> setFourthPlatformBaseUrlProvider;
  public final Provider<UpdatePalitagemConfig> updatePalitagemConfigProvider;
  public final Provider<Medallia> medalliaProvider;
  public final Provider<BugSnagWrapper> bugSnagWrapperProvider;
  /**
   * Last of the 53 providers, and the last argument in every list below. A new dependency appended
   * after it needs all of the following, each in the same final position: a field, a constructor
   * parameter and assignment, a create parameter and argument, a get argument, a provideSession
   * parameter, and a module call argument.
   */
  public final Provider<RefreshBottomNavBarTabs> refreshBottomNavBarTabsProvider;

  /**
   * Public, as is create, which calls it with the same arguments in the same order. It performs
   * only field assignments: it neither checks arguments for null nor calls any provider. Building
   * the factory therefore cannot by itself trigger construction of a dependency.
   */
  public SessionModule_ProvideSessionFactory(
      SessionModule module,
      Provider<SessionApiClient> sessionApiClientProvider,
      Provider<TimeProvider> timeProvider,
      Provider<UserToMsisdnFeature> userToMsisdnFeatureProvider,
      Provider<MessengerNotificationManager> messengerNotificationManagerProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LoginStatusHistory> loginStatusHistoryProvider,
      Provider<PostLoginObserver> postLoginObserverProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<SetAPIClientEndpoint> setApiClientEndpointProvider,
      Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider,
      Provider<MVNOSessionConfigUpdater> mvnoSessionConfigUpdaterProvider,
      Provider<PhoneVerificationSessionConfigRepository> phoneVerificationSessionConfigRepositoryProvider,
      Provider<PhoneVerificationSessionConfigFromApiUpdater> phoneVerificationSessionConfigUpdaterProvider,
      Provider<PhotosSessionConfigRepository> photosSessionConfigRepositoryProvider,
      Provider<Mapper<GetSecureSessionResponse, PhotosSessionConfig>> photosSessionConfigMapperProvider,
      Provider<SubscriberNDC> subscriberNdcProvider,
      Provider<FCMConfigRepository> fcmConfigRepositoryProvider,
      Provider<Mapper<GetSecureSessionResponse, FCMConfig>> fcmConfigMapperProvider,
      Provider<PhoneFactory> phoneFactoryProvider,
      Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider,
      Provider<MultiAccountRepository> multiAccountRepositoryProvider,
      Provider<WebCookiesRepository> webCookiesRepositoryProvider,
      Provider<Mapper<GetSecureSessionResponse, WebCookies>> webCookiesMapperProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<AssistantConfigRepository> assistantConfigRepositoryProvider,
      Provider<GetSecureSessionResponseToAssistantConfigMapper> assistantConfigMapperProvider,
      Provider<SessionRequestDevelopmentAnalyticsTracker> sessionRequestDevelopmentAnalyticsTrackerProvider,
      Provider<SecureSessionLockConfigRepository> secureSessionLockConfigRepositoryProvider,
      Provider<GetSecureSessionResponseToSecureSessionLockConfigMapper> secureSessionLockConfigMapperProvider,
      Provider<UserSubscriptionFeaturesConfigRepository> userSubscriptionFeaturesConfigRepositoryProvider,
      Provider<GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper> userSubscriptionFeaturesConfigMapperProvider,
      Provider<LoginTaskProvider> loginTaskProvider,
      Provider<RenewSessionTaskProvider> renewSessionTaskProvider,
      Provider<StatisticsUserPropertiesUpdater> statisticsUserPropertiesUpdaterProvider,
      Provider<ConnectivityDiagnosticsRepository> connectivityDiagnosticsRepositoryProvider,
      Provider<EnableDevelopmentStatistics> enableDevelopmentStatisticsProvider,
      Provider<UserEventRepository> userEventRepositoryProvider,
      Provider<LifecycleUpdateDispatcher> lifecycleUpdateDispatcherProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<SaveUserType> saveUserTypeProvider,
      Provider<SaveZeroLimitsConfig> saveZeroLimitsConfigProvider,
      Provider<SaveInboxConfig> saveInboxConfigProvider,
      Provider<SessionLoginTracker> sessionLoginTrackerProvider,
      Provider<Adobe> adobeProvider,
      Provider<MarketingCloud> marketingCloudProvider,
      Provider<MarketingCloudDTOConfigMapper> marketingCloudDTOConfigMapperProvider,
      Provider<SetFourthPlatformBaseUrl> setFourthPlatformBaseUrlProvider,
      Provider<UpdatePalitagemConfig> updatePalitagemConfigProvider,
      Provider<Medallia> medalliaProvider,
      Provider<BugSnagWrapper> bugSnagWrapperProvider,
      Provider<RefreshBottomNavBarTabs> refreshBottomNavBarTabsProvider) {
    // Each assignment copies one reference and dereferences nothing. A provider whose target
    // cannot yet be built does not fail here; a failure would only appear once get runs.
    this.module = module;
    // Each parameter shadows the field of the same name, and the this. prefix is what makes the
    // line write the field. Without it the parameter would be assigned to itself, the final field
    // would stay unset, and compilation would fail.
    this.sessionApiClientProvider = sessionApiClientProvider;
    this.timeProvider = timeProvider;
    this.userToMsisdnFeatureProvider = userToMsisdnFeatureProvider;
    this.messengerNotificationManagerProvider = messengerNotificationManagerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.loginStatusHistoryProvider = loginStatusHistoryProvider;
    this.postLoginObserverProvider = postLoginObserverProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.setApiClientEndpointProvider = setApiClientEndpointProvider;
    this.mvnoSessionConfigRepositoryProvider = mvnoSessionConfigRepositoryProvider;
    this.mvnoSessionConfigUpdaterProvider = mvnoSessionConfigUpdaterProvider;
    this.phoneVerificationSessionConfigRepositoryProvider =
        phoneVerificationSessionConfigRepositoryProvider;
    this.phoneVerificationSessionConfigUpdaterProvider =
        phoneVerificationSessionConfigUpdaterProvider;
    this.photosSessionConfigRepositoryProvider = photosSessionConfigRepositoryProvider;
    this.photosSessionConfigMapperProvider = photosSessionConfigMapperProvider;
    this.subscriberNdcProvider = subscriberNdcProvider;
    this.fcmConfigRepositoryProvider = fcmConfigRepositoryProvider;
    this.fcmConfigMapperProvider = fcmConfigMapperProvider;
    this.phoneFactoryProvider = phoneFactoryProvider;
    this.ownProfileChangeDispatcherProvider = ownProfileChangeDispatcherProvider;
    this.multiAccountRepositoryProvider = multiAccountRepositoryProvider;
    this.webCookiesRepositoryProvider = webCookiesRepositoryProvider;
    this.webCookiesMapperProvider = webCookiesMapperProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.assistantConfigRepositoryProvider = assistantConfigRepositoryProvider;
    this.assistantConfigMapperProvider = assistantConfigMapperProvider;
    this.sessionRequestDevelopmentAnalyticsTrackerProvider =
        sessionRequestDevelopmentAnalyticsTrackerProvider;
    this.secureSessionLockConfigRepositoryProvider =
        secureSessionLockConfigRepositoryProvider;
    this.secureSessionLockConfigMapperProvider = secureSessionLockConfigMapperProvider;
    this.userSubscriptionFeaturesConfigRepositoryProvider =
        userSubscriptionFeaturesConfigRepositoryProvider;
    this.userSubscriptionFeaturesConfigMapperProvider =
        userSubscriptionFeaturesConfigMapperProvider;
    // Stores the Provider of LoginTaskProvider, not a task-provider instance. The instance only
    // exists once get calls get() on this field.
    this.loginTaskProvider = loginTaskProvider;
    this.renewSessionTaskProvider = renewSessionTaskProvider;
    this.statisticsUserPropertiesUpdaterProvider = statisticsUserPropertiesUpdaterProvider;
    this.connectivityDiagnosticsRepositoryProvider = connectivityDiagnosticsRepositoryProvider;
    this.enableDevelopmentStatisticsProvider = enableDevelopmentStatisticsProvider;
    this.userEventRepositoryProvider = userEventRepositoryProvider;
    this.lifecycleUpdateDispatcherProvider = lifecycleUpdateDispatcherProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.saveUserTypeProvider = saveUserTypeProvider;
    this.saveZeroLimitsConfigProvider = saveZeroLimitsConfigProvider;
    this.saveInboxConfigProvider = saveInboxConfigProvider;
    this.sessionLoginTrackerProvider = sessionLoginTrackerProvider;
    this.adobeProvider = adobeProvider;
    this.marketingCloudProvider = marketingCloudProvider;
    this.marketingCloudDTOConfigMapperProvider = marketingCloudDTOConfigMapperProvider;
    this.setFourthPlatformBaseUrlProvider = setFourthPlatformBaseUrlProvider;
    this.updatePalitagemConfigProvider = updatePalitagemConfigProvider;
    this.medalliaProvider = medalliaProvider;
    this.bugSnagWrapperProvider = bugSnagWrapperProvider;
    // All 54 fields are final, so Java requires each to be assigned exactly once in this
    // constructor. Leaving out the assignment for a newly added field stops compilation.
    this.refreshBottomNavBarTabsProvider = refreshBottomNavBarTabsProvider;
  }

  /**
   * Each call queries all 53 providers again and calls the module again, with no memory of earlier
   * results. An exception from any provider, or from the module, reaches the caller unchanged,
   * because nothing here catches it.
   */
  @Override
  public Session get() {
    // The module is passed from its field without a call. The providers are queried left to right
    // in Java's argument order, from the session API client first to the bottom navigation
    // refresher last. For example, if the tenth provider (currentUserRepositoryProvider) throws,
    // the nine before it have already been queried, the remaining 43 are not, and provideSession
    // is never reached.
    return provideSession(
        module,
        sessionApiClientProvider.get(),
        timeProvider.get(),
        userToMsisdnFeatureProvider.get(),
        messengerNotificationManagerProvider.get(),
        jobDispatcherProvider.get(),
        localBroadcastManagerProvider.get(),
        apiClientProvider.get(),
        loginStatusHistoryProvider.get(),
        postLoginObserverProvider.get(),
        currentUserRepositoryProvider.get(),
        setApiClientEndpointProvider.get(),
        mvnoSessionConfigRepositoryProvider.get(),
        mvnoSessionConfigUpdaterProvider.get(),
        phoneVerificationSessionConfigRepositoryProvider.get(),
        phoneVerificationSessionConfigUpdaterProvider.get(),
        photosSessionConfigRepositoryProvider.get(),
        photosSessionConfigMapperProvider.get(),
        subscriberNdcProvider.get(),
        fcmConfigRepositoryProvider.get(),
        fcmConfigMapperProvider.get(),
        phoneFactoryProvider.get(),
        ownProfileChangeDispatcherProvider.get(),
        multiAccountRepositoryProvider.get(),
        webCookiesRepositoryProvider.get(),
        webCookiesMapperProvider.get(),
        deferredFactoryProvider.get(),
        assistantConfigRepositoryProvider.get(),
        assistantConfigMapperProvider.get(),
        sessionRequestDevelopmentAnalyticsTrackerProvider.get(),
        secureSessionLockConfigRepositoryProvider.get(),
        secureSessionLockConfigMapperProvider.get(),
        userSubscriptionFeaturesConfigRepositoryProvider.get(),
        userSubscriptionFeaturesConfigMapperProvider.get(),
        loginTaskProvider.get(),
        renewSessionTaskProvider.get(),
        statisticsUserPropertiesUpdaterProvider.get(),
        connectivityDiagnosticsRepositoryProvider.get(),
        enableDevelopmentStatisticsProvider.get(),
        userEventRepositoryProvider.get(),
        lifecycleUpdateDispatcherProvider.get(),
        pushRepositoryProvider.get(),
        saveUserTypeProvider.get(),
        saveZeroLimitsConfigProvider.get(),
        saveInboxConfigProvider.get(),
        sessionLoginTrackerProvider.get(),
        adobeProvider.get(),
        marketingCloudProvider.get(),
        marketingCloudDTOConfigMapperProvider.get(),
        setFourthPlatformBaseUrlProvider.get(),
        updatePalitagemConfigProvider.get(),
        medalliaProvider.get(),
        bugSnagWrapperProvider.get(),
        refreshBottomNavBarTabsProvider.get());
  }

  /**
   * Static equivalent of the constructor: it forwards the module and all 53 providers in the same
   * order and returns the new factory. Nothing is validated or resolved. Calling create twice with
   * the same providers yields two independent factories that hold the very same provider
   * references.
   */
  public static SessionModule_ProvideSessionFactory create(
      SessionModule module,
      Provider<SessionApiClient> sessionApiClientProvider,
      Provider<TimeProvider> timeProvider,
      Provider<UserToMsisdnFeature> userToMsisdnFeatureProvider,
      Provider<MessengerNotificationManager> messengerNotificationManagerProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LoginStatusHistory> loginStatusHistoryProvider,
      Provider<PostLoginObserver> postLoginObserverProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<SetAPIClientEndpoint> setApiClientEndpointProvider,
      Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider,
      Provider<MVNOSessionConfigUpdater> mvnoSessionConfigUpdaterProvider,
      Provider<PhoneVerificationSessionConfigRepository> phoneVerificationSessionConfigRepositoryProvider,
      Provider<PhoneVerificationSessionConfigFromApiUpdater> phoneVerificationSessionConfigUpdaterProvider,
      Provider<PhotosSessionConfigRepository> photosSessionConfigRepositoryProvider,
      Provider<Mapper<GetSecureSessionResponse, PhotosSessionConfig>> photosSessionConfigMapperProvider,
      Provider<SubscriberNDC> subscriberNdcProvider,
      Provider<FCMConfigRepository> fcmConfigRepositoryProvider,
      Provider<Mapper<GetSecureSessionResponse, FCMConfig>> fcmConfigMapperProvider,
      Provider<PhoneFactory> phoneFactoryProvider,
      Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider,
      Provider<MultiAccountRepository> multiAccountRepositoryProvider,
      Provider<WebCookiesRepository> webCookiesRepositoryProvider,
      Provider<Mapper<GetSecureSessionResponse, WebCookies>> webCookiesMapperProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<AssistantConfigRepository> assistantConfigRepositoryProvider,
      Provider<GetSecureSessionResponseToAssistantConfigMapper> assistantConfigMapperProvider,
      Provider<SessionRequestDevelopmentAnalyticsTracker> sessionRequestDevelopmentAnalyticsTrackerProvider,
      Provider<SecureSessionLockConfigRepository> secureSessionLockConfigRepositoryProvider,
      Provider<GetSecureSessionResponseToSecureSessionLockConfigMapper> secureSessionLockConfigMapperProvider,
      Provider<UserSubscriptionFeaturesConfigRepository> userSubscriptionFeaturesConfigRepositoryProvider,
      Provider<GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper> userSubscriptionFeaturesConfigMapperProvider,
      Provider<LoginTaskProvider> loginTaskProvider,
      Provider<RenewSessionTaskProvider> renewSessionTaskProvider,
      Provider<StatisticsUserPropertiesUpdater> statisticsUserPropertiesUpdaterProvider,
      Provider<ConnectivityDiagnosticsRepository> connectivityDiagnosticsRepositoryProvider,
      Provider<EnableDevelopmentStatistics> enableDevelopmentStatisticsProvider,
      Provider<UserEventRepository> userEventRepositoryProvider,
      Provider<LifecycleUpdateDispatcher> lifecycleUpdateDispatcherProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<SaveUserType> saveUserTypeProvider,
      Provider<SaveZeroLimitsConfig> saveZeroLimitsConfigProvider,
      Provider<SaveInboxConfig> saveInboxConfigProvider,
      Provider<SessionLoginTracker> sessionLoginTrackerProvider,
      Provider<Adobe> adobeProvider,
      Provider<MarketingCloud> marketingCloudProvider,
      Provider<MarketingCloudDTOConfigMapper> marketingCloudDTOConfigMapperProvider,
      Provider<SetFourthPlatformBaseUrl> setFourthPlatformBaseUrlProvider,
      Provider<UpdatePalitagemConfig> updatePalitagemConfigProvider,
      Provider<Medallia> medalliaProvider,
      Provider<BugSnagWrapper> bugSnagWrapperProvider,
      Provider<RefreshBottomNavBarTabs> refreshBottomNavBarTabsProvider) {
    // Each argument fills the constructor parameter at the same position. Because every declared
    // type here differs, the compiler rejects many misordered edits, though not one where a
    // value's type is assignable to the parameter it lands on.
    return new SessionModule_ProvideSessionFactory(
        module,
        sessionApiClientProvider,
        timeProvider,
        userToMsisdnFeatureProvider,
        messengerNotificationManagerProvider,
        jobDispatcherProvider,
        localBroadcastManagerProvider,
        apiClientProvider,
        loginStatusHistoryProvider,
        postLoginObserverProvider,
        currentUserRepositoryProvider,
        setApiClientEndpointProvider,
        mvnoSessionConfigRepositoryProvider,
        mvnoSessionConfigUpdaterProvider,
        phoneVerificationSessionConfigRepositoryProvider,
        phoneVerificationSessionConfigUpdaterProvider,
        photosSessionConfigRepositoryProvider,
        photosSessionConfigMapperProvider,
        subscriberNdcProvider,
        fcmConfigRepositoryProvider,
        fcmConfigMapperProvider,
        phoneFactoryProvider,
        ownProfileChangeDispatcherProvider,
        multiAccountRepositoryProvider,
        webCookiesRepositoryProvider,
        webCookiesMapperProvider,
        deferredFactoryProvider,
        assistantConfigRepositoryProvider,
        assistantConfigMapperProvider,
        sessionRequestDevelopmentAnalyticsTrackerProvider,
        secureSessionLockConfigRepositoryProvider,
        secureSessionLockConfigMapperProvider,
        userSubscriptionFeaturesConfigRepositoryProvider,
        userSubscriptionFeaturesConfigMapperProvider,
        loginTaskProvider,
        renewSessionTaskProvider,
        statisticsUserPropertiesUpdaterProvider,
        connectivityDiagnosticsRepositoryProvider,
        enableDevelopmentStatisticsProvider,
        userEventRepositoryProvider,
        lifecycleUpdateDispatcherProvider,
        pushRepositoryProvider,
        saveUserTypeProvider,
        saveZeroLimitsConfigProvider,
        saveInboxConfigProvider,
        sessionLoginTrackerProvider,
        adobeProvider,
        marketingCloudProvider,
        marketingCloudDTOConfigMapperProvider,
        setFourthPlatformBaseUrlProvider,
        updatePalitagemConfigProvider,
        medalliaProvider,
        bugSnagWrapperProvider,
        refreshBottomNavBarTabsProvider);
  }

  /** Proxies {@link SessionModule#provideSession} and rejects a null result. */
  public static Session provideSession(
      SessionModule instance,
      SessionApiClient sessionApiClient,
      TimeProvider timeProvider,
      UserToMsisdnFeature userToMsisdnFeature,
      MessengerNotificationManager messengerNotificationManager,
      JobDispatcher jobDispatcher,
      LocalBroadcastManager localBroadcastManager,
      ApiClient apiClient,
      LoginStatusHistory loginStatusHistory,
      PostLoginObserver postLoginObserver,
      CurrentUserRepository currentUserRepository,
      SetAPIClientEndpoint setApiClientEndpoint,
      MVNOSessionConfigRepository mvnoSessionConfigRepository,
      MVNOSessionConfigUpdater mvnoSessionConfigUpdater,
      PhoneVerificationSessionConfigRepository phoneVerificationSessionConfigRepository,
      PhoneVerificationSessionConfigFromApiUpdater phoneVerificationSessionConfigUpdater,
      PhotosSessionConfigRepository photosSessionConfigRepository,
      Mapper<GetSecureSessionResponse, PhotosSessionConfig> photosSessionConfigMapper,
      SubscriberNDC subscriberNdc,
      FCMConfigRepository fcmConfigRepository,
      Mapper<GetSecureSessionResponse, FCMConfig> fcmConfigMapper,
      PhoneFactory phoneFactory,
      OwnProfileChangeDispatcher ownProfileChangeDispatcher,
      MultiAccountRepository multiAccountRepository,
      WebCookiesRepository webCookiesRepository,
      Mapper<GetSecureSessionResponse, WebCookies> webCookiesMapper,
      DeferredFactory deferredFactory,
      AssistantConfigRepository assistantConfigRepository,
      GetSecureSessionResponseToAssistantConfigMapper assistantConfigMapper,
      SessionRequestDevelopmentAnalyticsTracker sessionRequestDevelopmentAnalyticsTracker,
      SecureSessionLockConfigRepository secureSessionLockConfigRepository,
      GetSecureSessionResponseToSecureSessionLockConfigMapper secureSessionLockConfigMapper,
      UserSubscriptionFeaturesConfigRepository userSubscriptionFeaturesConfigRepository,
      GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper userSubscriptionFeaturesConfigMapper,
      LoginTaskProvider loginTaskProvider,
      RenewSessionTaskProvider renewSessionTaskProvider,
      StatisticsUserPropertiesUpdater statisticsUserPropertiesUpdater,
      ConnectivityDiagnosticsRepository connectivityDiagnosticsRepository,
      EnableDevelopmentStatistics enableDevelopmentStatistics,
      UserEventRepository userEventRepository,
      LifecycleUpdateDispatcher lifecycleUpdateDispatcher,
      PushRepository pushRepository,
      SaveUserType saveUserType,
      SaveZeroLimitsConfig saveZeroLimitsConfig,
      SaveInboxConfig saveInboxConfig,
      SessionLoginTracker sessionLoginTracker,
      Adobe adobe,
      MarketingCloud marketingCloud,
      MarketingCloudDTOConfigMapper marketingCloudDTOConfigMapper,
      SetFourthPlatformBaseUrl setFourthPlatformBaseUrl,
      UpdatePalitagemConfig updatePalitagemConfig,
      Medallia medallia,
      BugSnagWrapper bugSnagWrapper,
      RefreshBottomNavBarTabs refreshBottomNavBarTabs) {
    // checkNotNullFromProvides returns its argument when it is non-null, and otherwise throws a
    // NullPointerException that names a @Provides method; so no Session leaving this method is
    // ever null. The check runs only after the module method has returned, so whatever that method
    // did before returning null is not undone here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSession(
            sessionApiClient,
            timeProvider,
            userToMsisdnFeature,
            messengerNotificationManager,
            jobDispatcher,
            localBroadcastManager,
            apiClient,
            loginStatusHistory,
            postLoginObserver,
            currentUserRepository,
            setApiClientEndpoint,
            mvnoSessionConfigRepository,
            mvnoSessionConfigUpdater,
            phoneVerificationSessionConfigRepository,
            phoneVerificationSessionConfigUpdater,
            photosSessionConfigRepository,
            photosSessionConfigMapper,
            subscriberNdc,
            fcmConfigRepository,
            fcmConfigMapper,
            phoneFactory,
            ownProfileChangeDispatcher,
            multiAccountRepository,
            webCookiesRepository,
            webCookiesMapper,
            deferredFactory,
            assistantConfigRepository,
            assistantConfigMapper,
            sessionRequestDevelopmentAnalyticsTracker,
            secureSessionLockConfigRepository,
            secureSessionLockConfigMapper,
            userSubscriptionFeaturesConfigRepository,
            userSubscriptionFeaturesConfigMapper,
            loginTaskProvider,
            renewSessionTaskProvider,
            statisticsUserPropertiesUpdater,
            connectivityDiagnosticsRepository,
            enableDevelopmentStatistics,
            userEventRepository,
            lifecycleUpdateDispatcher,
            pushRepository,
            saveUserType,
            saveZeroLimitsConfig,
            saveInboxConfig,
            sessionLoginTracker,
            adobe,
            marketingCloud,
            marketingCloudDTOConfigMapper,
            setFourthPlatformBaseUrl,
            updatePalitagemConfig,
            medallia,
            bugSnagWrapper,
            refreshBottomNavBarTabs));
  }
}
