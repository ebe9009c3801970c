/*
 * Builds the account-level object graph by hand on top of the application component `app`. It
 * holds the session that renews and applies session info, the logout that tears an account down,
 * and the injectors for the PIN, PIN NFE, app update and detailed start-up permissions screens.
 * Shared collaborators are `by lazy` properties: each is built on first read and then reused by
 * every later consumer, so the session, the logout and the screens reach the same repositories.
 * Properties written with `get()` go back to `app`'s providers on every read and keep nothing
 * themselves. Screen injectors build their activity-bound objects inside `inject`, on each call,
 * so no lazy property captures an activity. The session is reached from
 * fourthPlatformConfigRepository only through a lambda, which defers that read.
 */
package com.elrefen.messenger.core.ioc

import com.elrefen.core.adapter.usersettings.UserSettingsAdapterModule
import com.elrefen.core.adapter.usersettings.DeveloperSettingsFlagAdapter_Factory
import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.elrefen.CommonsModule_ProvideLocalBroadcastManagerFactory
import com.elrefen.accountwidget.action.UpdateAccountWidgetAction
import com.elrefen.appupdate.domain.AppUpdateRepository
import com.elrefen.appupdate.domain.mapper.AppUpdateResponseToAppUpdateDataMapper
import com.elrefen.appupdate.network.ApiClientAppUpdateApiClient
import com.elrefen.appupdate.storage.ioc.InMemoryAppUpdateDataStorage
import com.elrefen.appupdate.storage.ioc.SharedPreferencesAppUpdateDataStorage
import com.elrefen.assistant.data.storage.PreSuggestionsStorage
import com.elrefen.assistant.domain.usecase.ResetAssistantRepositories
import com.elrefen.callinterceptor.domain.usecase.ResetCallInterceptorLoggedInConfig
import com.elrefen.commons.util.GetSanitizedInstallationId
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.droidagent.EmptyDroidAgent
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository
import com.elrefen.fourthplatform.apiclient.config.LogoutFourthPlatformApiClient
import com.elrefen.fourthplatform.apiclient.config.network.FourthPlatformConfigApiClient
import com.elrefen.fourthplatform.apiclient.config.storage.FourthPlatformConfigStorage
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerRepository
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerStorage
import com.elrefen.inbox.banner.domain.NotificationsDisabledBannerBusinessLogic
import com.elrefen.inbox.feed.data.InboxRepository
import com.elrefen.inbox.feed.data.NotificationDOToDomainMapper
import com.elrefen.inbox.feed.data.NotificationToDOMapper
import com.elrefen.inbox.feed.data.api.InboxApiClient
import com.elrefen.inbox.feed.data.cache.InboxCache
import com.elrefen.inbox.feed.data.db.InboxOrmliteStorage
import com.elrefen.inbox.feed.data.db.InboxStorage
import com.elrefen.inbox.feed.domain.InboxBusinessLogic
import com.elrefen.inbox.feed.domain.InboxLifecycleObserver
import com.elrefen.inbox.feed.domain.ResetInbox
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository
import com.elrefen.inbox.notifications.data.storage.ActiveNotificationsStorage
import com.elrefen.inbox.notifications.domain.RegisterActiveNotification
import com.elrefen.messenger.bottomnavbar.domain.InvalidateBottomNavBarSelectedTab
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository
import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository
import com.elrefen.messenger.config.storage.InMemoryPhoneVerificationSessionConfigStorage
import com.elrefen.messenger.config.storage.InMemoryPhotosSessionConfigStorage_Factory
import com.elrefen.messenger.config.storage.SharedPreferencesPhoneVerificationSessionConfigStorage_Factory
import com.elrefen.messenger.config.storage.SharedPreferencesPhotosSessionConfigStorage_Factory
import com.elrefen.messenger.core.DisconnectApiCLient
import com.elrefen.messenger.deeplinking.domain.DeferredDeepLinkingBusinessLogic
import com.elrefen.messenger.login.bl.LogoutBL
import com.elrefen.messenger.login.task.DeleteDatabaseTask
import com.elrefen.messenger.login.task.PauseRepositories
import com.elrefen.messenger.login.task.ResetRepositories
import com.elrefen.messenger.mvno.usecase.ClearAlreadyTrackedMvnoNotificationTokens
import com.elrefen.messenger.notifications.MessengerNotificationManager
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider
import com.elrefen.messenger.notifications.fcm.domain.UnsubscribeFromPush
import com.elrefen.nativecontacts.data.repository.NativeContactsRepository
import com.elrefen.nativecontacts.data.storage.NativeContactsGateway
import com.elrefen.nativecontacts.data.storage.NormalizedNativeContactsStorage
import com.elrefen.nativecontacts.domain.usecases.ClearNormalizedNativeContacts
import com.elrefen.personaldata.data.CloudPersonalDataRepository
import com.elrefen.personaldata.data.SharedPreferencesPersonalDataRepository
import com.elrefen.personaldata.data.api.PersonalDataApiClient
import com.elrefen.personaldata.data.api.mapper.PersonalDataDTOToDomainMapper
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper
import com.elrefen.personaldata.data.database.mapper.PersonalDataDOToModelMapper
import com.elrefen.personaldata.data.database.mapper.PersonalDataModelToDOMapper
import com.elrefen.personaldata.data.database.storage.PersonalDataStorage
import com.elrefen.personaldata.domain.PersonalDataDateFormat
import com.elrefen.statistics.analytics.LogoutDevelopmentAnalyticsTracker
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker
import com.elrefen.statistics.analytics.usecase.ClearUserProperties
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.support.area.data.api.SupportAreaApiClient
import com.elrefen.topaz.Topaz
import com.elrefen.core.adapter.topaz.IsAnyUserLoggedInAdapter_Factory
import com.elrefen.core.adapter.web.IsPriorityUserAdapter_Factory
import com.elrefen.core.adapter.apiclient.ApiClientModule
import com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory
import com.elrefen.core.adapter.apiclient.IsNewDigitalHubExperienceEnabledAdapter_Factory
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled
import com.elrefen.messenger.users.domain.GetUserType
import com.elrefen.core.adapter.inbox.InboxCoreModule
import com.elrefen.core.adapter.inbox.InboxCoreModule_ProvideHasLoggedAccountFactory
import com.elrefen.core.adapter.personaldata.PersonalDataAdapterModule
import com.elrefen.core.adapter.personaldata.PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory
import com.elrefen.core.adapter.topaz.TopazCoreModule
import com.elrefen.core.adapter.topaz.TopazCoreModule_ProvideIsAnyUserLoggedInFactory
import com.elrefen.core.adapter.web.GetBaseBaseHttpsApiEndpointAdapter_Factory
import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor
import com.elrefen.topaz.data.TopazConfigRepository
import com.elrefen.topaz.data.network.TopazApiClient
import com.elrefen.topaz.domain.GetTopazToken
import com.elrefen.topaz.domain.IsTopazSupported
import com.elrefen.topaz.domain.StartTopaz
import com.elrefen.topaz.domain.UpdateTopazSession
import com.elrefen.topaz.sdk.DisabledTopazSdk
import com.elrefen.usersettings.appevent.data.AppEventsRepository
import com.elrefen.usersettings.appevent.data.AppEventsStorage
import com.elrefen.usersettings.data.UserSettingsRepository
import com.elrefen.usersettings.data.api.UserSettingsApiClient
import com.elrefen.usersettings.data.api.mapper.SettingsMapper
import com.elrefen.usersettings.data.storage.UserSettingsStorage
import com.elrefen.usersettings.domain.ResetUserSettings
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError
import com.elrefen.web.CookieProcessor
import com.elrefen.web.domain.WebCookiesRepository
import com.elrefen.web.usecase.ResetWebNavigationState
import com.elrefen.web.usecase.StopLoadingWebViews
import com.elrefen.messenger.mvno.usecase.MvnoCommTrackingBusinessLogic_Factory
import com.elrefen.personaldata.PersonalDataModule
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledByBuildConfig_Factory
import com.elrefen.messenger.util.BuildConfigWrapper
import com.elrefen.commons.phone.CachedPhoneNumberUtils
import io.reactivex.Observable
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.util.Utils
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider
import javax.inject.Provider
import com.elrefen.commons.concurrent.executor.ComputationExecutor
import com.elrefen.commons.concurrent.executor.DiskExecutor
import com.elrefen.commons.concurrent.executor.NetworkExecutor
import com.elrefen.commons.concurrent.executor.UIExecutor
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher
import kotlinx.coroutines.Dispatchers
import com.elrefen.android.AndroidInfo
import com.elrefen.appupdate.UpdateController
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInAPIInteractor
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInteractor
import com.elrefen.appupdate.usecase.ioc.HasOutdatedAppUpdatesInteractor
import com.elrefen.appupdate.usecase.ioc.RemoveLastAppUpdateInteractor
import com.elrefen.core.adapter.HasLoggedAccountAdapter
import com.elrefen.core.adapter.appupdate.AppUpdateCoreModule
import com.elrefen.core.adapter.securesession.GetUserDataForPinAdapter
import com.elrefen.core.adapter.securesession.HasMoreThanAccountLoggedAdapter
import com.elrefen.core.adapter.securesession.LogoutAdapter
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule_ProvidesGetUserDataForPinFactory
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule_ProvidesHasMoreThanAccountLoggedFactory
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule_ProvidesLogoutFactory
import com.elrefen.core.navigation.actioncommand.OpenGooglePlayCommand
import com.elrefen.core.util.ResourceProvider
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.IoCActivity_MembersInjector
import com.elrefen.messenger.appupdate.AppUpdateModule
import com.elrefen.messenger.appupdate.AppUpdateModule_ProvideExcludedActivitiesProviderFactory
import com.elrefen.messenger.appupdate.AppUpdateModule_ProvideOpenAppUpdateCommandFactory
import com.elrefen.messenger.appupdate.action.OpenAppUpdateActivityCommand_Factory
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity_MembersInjector
import com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel
import com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor
import com.elrefen.messenger.notifications.NotificationsPermissionsModule
import com.elrefen.messenger.permissions.InitialPermissionsBL
import com.elrefen.messenger.permissions.InitialPermissionsBL_Factory
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository_Factory
import com.elrefen.messenger.permissions.domain.MigratePersistedDataIfNeeded_Factory
import com.elrefen.messenger.permissions.ioc.PermissionsModule
import com.elrefen.messenger.permissions.ioc.PermissionsModule_ProvideSystemPermissionsManagerFactory
import com.elrefen.messenger.permissions.ui.DetailedInitialPermissionsPresenter
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity_MembersInjector
import com.elrefen.securesession.BiometricNavigator
import com.elrefen.securesession.SecureSessionNavigator
import com.elrefen.securesession.adapter.BiometricController
import com.elrefen.securesession.ui.view.KeyCodeMapper
import com.elrefen.securesession.ui.view.PinActivity
import com.elrefen.securesession.ui.view.PinActivity_MembersInjector
import com.elrefen.securesession.ui.view.PinNfeActivity
import com.elrefen.securesession.ui.view.PinNfeActivity_MembersInjector
import com.elrefen.securesession.ui.viewmodel.PinViewModel
import com.elrefen.securesession.usecase.ChangePin
import com.elrefen.securesession.usecase.DisablePin
import com.elrefen.securesession.usecase.IsBiometricAvailable
import com.elrefen.securesession.usecase.IsPinFeatureOptional
import com.elrefen.securesession.usecase.MarkPinNfeAsSeen
import com.elrefen.securesession.usecase.SetPin
import com.elrefen.securesession.usecase.Unlock
import com.elrefen.securesession.usecase.ValidateBiometric
import com.elrefen.statistics.analytics.AppUpdateAnalyticsTracker
import com.elrefen.statistics.analytics.SecureSessionAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.assistant.config.AssistantConfigKeyValueStorage
import com.elrefen.assistant.config.AssistantConfigRepository
import com.elrefen.callinterceptor.domain.usecase.ResetCallInterceptorConfig
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.contacts.domain.avatar.ContactAvatarFactory
import com.elrefen.core.adapter.accountwidget.task.UpdateAccountWidgetsTask
import com.elrefen.esim.data.EsimInfoDataSource
import com.elrefen.esim.data.EsimRepository
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter
import com.elrefen.fourthplatform.apiclient.InitFourthPlatformApiClient
import com.elrefen.fourthplatform.apiclient.config.SetFourthPlatformBaseUrl
import com.elrefen.inbox.feed.domain.SaveInboxConfig
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.logging.bugsnag.BugsnagConfig
import com.elrefen.messenger.avatar.data.AvatarRepository
import com.elrefen.messenger.avatar.domain.AvatarHelper
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs_Factory
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToAssistantConfigMapper
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToPhotosSessionConfigMapper_Factory
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToSecureSessionLockConfigMapper
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper
import com.elrefen.messenger.config.ioc.GetTopModeHomeUrls_Factory
import com.elrefen.messenger.config.ioc.MVNOSessionConfigUpdater_Factory
import com.elrefen.messenger.config.ioc.PhoneVerificationSessionConfigFromApiUpdater
import com.elrefen.messenger.config.ioc.SetAPIClientEndpointInteractor
import com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository
import com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage
import com.elrefen.messenger.fourtthplatform.InitFourthPlatformApiClientTask
import com.elrefen.messenger.fourtthplatform.ioc.FourthPlatformApiClientAdapterModule
import com.elrefen.messenger.fourtthplatform.ioc.FourthPlatformApiClientAdapterModule_ProvideRenewSessionOrErrorFactory
import com.elrefen.messenger.login.ioc.ConfigApiClientImpl
import com.elrefen.messenger.login.ioc.SessionApiClientImpl_Factory
import com.elrefen.messenger.login.ioc.SessionModule
import com.elrefen.messenger.login.ioc.`SessionModule_ProvideConfigApiClient$app_blauDEReleaseFactory`
import com.elrefen.messenger.login.ioc.SessionModule_ProvideSessionApiClientFactory
import com.elrefen.messenger.login.ioc.SessionModule_ProvideSessionFactory
import com.elrefen.messenger.login.model.Session
import com.elrefen.messenger.login.model.SessionLoginTracker
import com.elrefen.messenger.login.receiver.LoginStatusHistoryObserver
import com.elrefen.messenger.login.task.GetApplicationConfig
import com.elrefen.messenger.login.task.GetBottomNavBarTabsTask
import com.elrefen.messenger.login.task.GetUserProfileData
import com.elrefen.messenger.login.task.LoginTaskProvider
import com.elrefen.messenger.login.task.RegisterForPushTask
import com.elrefen.messenger.login.task.RenewSessionTaskProvider
import com.elrefen.messenger.login.task.ResetCallInterceptorConfigTask
import com.elrefen.messenger.login.task.UpdateTopazSessionTask
import com.elrefen.messenger.login.task.UserActivityTask
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper
import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeature
import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeatureModule
import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeatureModule_ProvideFeaturePersistorFactory
import com.elrefen.messenger.notifications.PushNotificationSelector
import com.elrefen.messenger.notifications.data.PushConfigSharedPreferencesStorage
import com.elrefen.messenger.notifications.data.PushRepository
import com.elrefen.messenger.notifications.fcm.config.ioc.GetSecureSessionResponseToFCMConfigMapper_Factory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush
import com.elrefen.messenger.palitagem.UpdatePalitagemConfig
import com.elrefen.messenger.participants.mapper.ContactAvatarToAvatarMapper
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher
import com.elrefen.messenger.users.data.UserTypeRepository
import com.elrefen.messenger.users.data.UsersDataRepository
import com.elrefen.messenger.users.domain.SaveUserType_Factory
import com.elrefen.messenger.users.ioc.GetUsersDataInteractor
import com.elrefen.messenger.users.ioc.UpdateUserInfoData
import com.elrefen.messenger.users.mapper.UserDTOToUserModelMapper_Factory
import com.elrefen.messenger.users.network.UserApiClientImpl_Factory
import com.elrefen.messenger.users.storage.AvatarStorage_Factory
import com.elrefen.messenger.users.storage.UserTypeStorage_Factory
import com.elrefen.messenger.util.ioc.UtilModule_ProvideAppUtilsFactory
import com.elrefen.messenger.util.ioc.UtilModule_ProvideDeviceIdGeneratorFactory
import com.elrefen.messenger.util.FileHelper
import com.elrefen.messenger.util.ioc.UtilModule_ProvideSystemUtilsFactory
import com.elrefen.messenger.web.mapper.GetSecureSessionResponseToWebCookiesMapper
import com.elrefen.messenger.web.ioc.WebModule
import com.elrefen.messenger.web.ioc.WebModule_ProvideGetSecureSessionResponseToWebCookiesMapperFactory
import com.elrefen.palitagem.data.PalitagemRepository
import com.elrefen.palitagem.domain.SetIsPalitagemEnabled
import com.elrefen.palitagem.storage.PalitagemStorage
import com.elrefen.messenger.contacts.ioc.SyncContactsModule_ProvideSubscriberNDCFactory
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository_Factory
import com.elrefen.securesession.storage.SharePreferencesSecureSessionLockConfigStorage_Factory
import com.elrefen.statistics.analytics.LoginAnalyticsTracker
import com.elrefen.statistics.analytics.SessionRequestDevelopmentAnalyticsTracker
import com.elrefen.statistics.analytics.usecase.StatisticsUserPropertiesUpdater
import com.elrefen.statistics.config.EnableDevelopmentStatistics
import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository
import com.elrefen.userevents.data.UserEventRepository
import com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl
import com.elrefen.userevents.data.storage.UserEventStorage
import com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime
import com.elrefen.userevents.domain.usecases.SendUserEvent
import com.elrefen.usersettings.domain.GetUpdatedUserSettings
import com.elrefen.web.UserAgentDecoratorFactory
import com.elrefen.youtubeplayer.domain.SaveZeroLimitsConfig
import com.elrefen.youtubeplayer.repository.storage.ZeroLimitStorage
import com.jaredrummler.android.device.DeviceName
import com.elrefen.messenger.util.ioc.UtilModule
import com.elrefen.messenger.users.ioc.GetUsersDataModule
import com.elrefen.messenger.users.ioc.GetUsersDataModule_ProvideGetUsersDataFactory
import com.elrefen.messenger.users.ioc.GetUsersDataModule_ProvideGetUsersDataApiClientFactory
import com.elrefen.messenger.config.ioc.ConfigModule
import com.elrefen.messenger.config.ioc.ConfigModule_ProvideSetAPIClientEndpointsFactory
import com.elrefen.messenger.config.ioc.ConfigModule_ProvideGetSecureSessionResponseToPhotosSessionConfigMapperFactory
import com.elrefen.messenger.config.ioc.ConfigModule_ProvideGetSecureSessionResponseToGCMConfigMapperFactory
import com.elrefen.messenger.contacts.ioc.SyncContactsModule

/**
 * The logout (LogoutBL) as the login's factories and SessionModule build it, one for the app: it
 * stops what works for the account (push, SDK sessions, the API client, web views) and, with a
 * storage reset, clears the account's repositories. Also the account's own screens: the PIN lock's,
 * the app update's and the start-up permissions' explanation.
 */
class SessionGraph internal constructor(private val app: DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl) {
    /**
     * A getter read on each use. MessengerModule returns the Application itself here, so every
     * object below that takes `context` holds the application, not an activity.
     */
    private val context: Context get() = app.messengerModule.provideNativeApplicationContext()
    /**
     * This getter and the six after it call an `app` provider on every read, and the graph stores
     * nothing of its own. Whether two reads return one instance depends on that provider.
     */
    private val deferredFactory get() = app.deferredFactoryProvider.get()
    private val dispatcher get() = app.jobDispatcherProvider.get()
    private val apiClient get() = app.apiClientProvider.get()
    private val tracker get() = app.analyticsTrackerProvider.get()
    private val globalStorage get() = app.globalKeyValueStorageProvider.get()
    /**
     * The choice of store splits the graph. Session configs, user type, inbox, settings, personal
     * data, avatar, assistant, PIN lock, subscription features and start-up permissions take
     * userStorage. App update, 4th platform config, eSIM, push config, development statistics,
     * zero limits and Palitagem take globalStorage.
     */
    private val userStorage get() = app.userKeyValueStorageProvider.get()
    private val scope get() = app.applicationScopeProvider.get()
    /**
     * Built once on first read and shared by the logout's StopLoadingWebViews, the profile task
     * and the session, so all three work through one manager instance.
     */
    private val localBroadcastManager by lazy {
        CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(app.commonsModule, context)
    }
    /**
     * Built eagerly with the graph. It is only passed to the MessengerLegacyModule factory
     * functions below, so this one module instance serves each legacy binding here.
     */
    private val legacyModule = MessengerLegacyModule()
    /**
     * One JobDeferredManager for the whole graph. The phone verification and photos config
     * repositories, the app update repository, the profile task and the start-up permissions BL
     * all receive it.
     */
    private val deferredManager by lazy {
        // Each of the four executors gets a lambda that reads the `dispatcher` getter. UI,
        // computation, disk and network work therefore go to whatever dispatcher the provider
        // returns when the executor invokes its lambda, not to one captured when the manager was
        // built.
        MessengerLegacyModule_ProvideDeferredManagerFactory.provideDeferredManager(legacyModule, JobDeferredManager(
            MessengerLegacyModule_ProvideExecutorProviderFactory.provideExecutorProvider(legacyModule, ExecutorProviderBasedOnJobDispatcher(
                UIExecutor { dispatcher }, ComputationExecutor { dispatcher }, DiskExecutor { dispatcher }, NetworkExecutor { dispatcher })),
            deferredFactory, dispatcher))
    }

    /**
     * These four forward to the push and support graphs on every read. fcmConfigRepository is read
     * by both the logout's reset and the session, and pushBL by both UnsubscribeFromPush and
     * SubscribeToAuthenticatedPush; each read calls the graph provider again.
     */
    val fcmConfigRepository get() = app.pushGraphProvider.get().fcmConfigRepository
    val livePerson get() = app.supportGraphProvider.get().livePerson
    val evtaVo get() = app.pushGraphProvider.get().evtaVo
    val pushBL get() = app.pushGraphProvider.get().pushBL
    /**
     * Built once over the application context. The logout and the session get this same
     * notification manager.
     */
    val messengerNotificationManager by lazy {
        MessengerNotificationManager(context, MessengerLegacyModule_ProvideNotificationManagerFactory.provideNotificationManager(legacyModule, context),
            NotificationBuilderProvider(context), app.systemInformationProvider.get(), app.notificationFrameworkWrapperProvider.get())
    }
    /**
     * Built from the current user info and the account-dependent shared preferences. The same
     * object goes to the logout and to the application-config task of the session.
     */
    val messengerSession by lazy {
        MessengerLegacyModule_ProvideMessengerSessionFactory.provideMessengerSession(legacyModule, app.userInfoProvider.get(),
            app.accountDependantSharedPreferencesProvider.get(), TimeProvider())
    }
    /**
     * Two tiers coordinated by deferredManager: an in-memory storage in front of a
     * shared-preferences one on userStorage. The session and the logout's reset both receive this
     * single instance.
     */
    val phoneVerificationSessionConfigRepository by lazy {
        PhoneVerificationSessionConfigRepository(InMemoryPhoneVerificationSessionConfigStorage(deferredFactory),
            SharedPreferencesPhoneVerificationSessionConfigStorage_Factory.newInstance(deferredFactory, dispatcher, userStorage), deferredManager)
    }
    /**
     * Same two-tier shape as the phone verification repository. The extra Utils(context) goes only
     * to the persisted tier.
     */
    val photosSessionConfigRepository by lazy {
        PhotosSessionConfigRepository(InMemoryPhotosSessionConfigStorage_Factory.newInstance(deferredFactory),
            SharedPreferencesPhotosSessionConfigStorage_Factory.newInstance(deferredFactory, dispatcher, userStorage, Utils(context)), deferredManager)
    }
    /**
     * The session, through its cookies mapper, and the logout's CookieProcessor both act on this
     * one instance. Its endpoint comes from the endpoint config repository, and the installation
     * id is sanitized from the system information.
     */
    val webCookiesRepository by lazy {
        WebCookiesRepository(app.globalSharedPreferencesProvider.get(), app.credentialsProvider.get(),
            GetBaseBaseHttpsApiEndpointAdapter_Factory.newInstance(app.endpointConfigRepositoryProvider.get()), GetSanitizedInstallationId(app.systemInformationProvider.get()))
    }
    /**
     * Built once over the API client, a globalStorage config store and the tweaks. It runs its
     * work in `scope` on Dispatchers.IO, and the session and the logout share it.
     */
    val fourthPlatformConfigRepository by lazy {
        // The renew-session adapter gets `{ session }` rather than the session itself. The
        // session's initializer reads this property through SetFourthPlatformBaseUrl and the 4th
        // platform init task. Reading `session` eagerly here would re-enter the synchronized lazy
        // on the same thread while it is still uninitialized, and recurse until
        // StackOverflowError. The lambda defers that read until the adapter calls it.
        FourthPlatformConfigRepository(FourthPlatformConfigApiClient(apiClient), FourthPlatformConfigStorage(globalStorage),
            FourthPlatformApiClientAdapterModule_ProvideRenewSessionOrErrorFactory.provideRenewSessionOrError(FourthPlatformApiClientAdapterModule(),
                com.elrefen.messenger.fourtthplatform.config.RenewSessionAdapter_Factory.newInstance { session }),
            scope, Dispatchers.IO, app.tweakRepositoryProvider.get(), FourthPlatformLogger())
    }
    /** Whether the signed-in user is a priority customer, and whether the new digital hub is on, as the user agent tells the web pages. */
    val isPriorityUser get() = IsPriorityUserAdapter_Factory.newInstance(
        GetUserType(UserTypeRepository(UserTypeStorage_Factory.newInstance(userStorage), app.hasLoggedAccountProvider.get())))
    /**
     * A getter, like isPriorityUser: each read builds a new adapter chain over the app's
     * digital-hub BL. The session reads both once, when its user agent decorator is built.
     */
    val isNewDigitalHubExperienceEnabled get() = ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory.provideIsNewDigitalHubExperienceEnabled(
        ApiClientModule(), IsNewDigitalHubExperienceEnabledAdapter_Factory.newInstance(IsNewDigitalHubExperienceEnabled(app.newDigitalHubExperienceBLProvider.get())))
    /**
     * One DisabledTopazSdk and one config repository are shared by the update, start, supported
     * and token use cases. The resulting Topaz runs on Dispatchers.Default within `scope`. The
     * logout and the session's update task get the same instance.
     */
    val topaz by lazy {
        val sdk = DisabledTopazSdk()
        val config = TopazConfigRepository(TopazApiClient(apiClient))
        // Whether any user is logged in comes from the multi-account repository through
        // HasLoggedAccountInteractor, wrapped by the Topaz core module's adapter.
        Topaz(scope, Dispatchers.Default, UpdateTopazSession(sdk, config), StartTopaz(sdk, config), IsTopazSupported(sdk), GetTopazToken(sdk),
            TopazCoreModule_ProvideIsAnyUserLoggedInFactory.provideIsAnyUserLoggedIn(TopazCoreModule(),
                IsAnyUserLoggedInAdapter_Factory.newInstance(HasLoggedAccountInteractor(app.multiAccountRepositoryProvider.get()))),
            com.elrefen.lifecycle.LifecycleProvider())
    }

    /** The account's inbox, as the logout's reset and the session's inbox config reach it. */
    private val inboxRepository by lazy {
        // One TimeProvider is shared by the storage and the repository, and one JSON instance by
        // both notification mappers, so both directions of the mapping use the same object.
        val time = TimeProvider()
        val json = app.jsonProvider.get()
        // Three tiers: the API client; the storage, which is userStorage plus an OrmLite store on
        // the account databases gated by the database-disabled dispatcher and the storage lock
        // status; and an in-memory InboxCache. The reset's InboxBusinessLogic and the session's
        // SaveInboxConfig both reach this one lazy instance, so they share its cache.
        InboxRepository(InboxApiClient(apiClient),
            InboxStorage(userStorage, InboxOrmliteStorage(app.accountDatabasesProvider.get(), OrmLiteWrapperProvider(),
                app.databaseDisabledDispatcherProvider.get(), app.storagesLockStatus), NotificationToDOMapper(json), time),
            InboxCache(), time, app.connectionMonitorProvider.get(), NotificationDOToDomainMapper(json))
    }

    /** The account's settings, as the logout's reset and the session's profile task reach them. */
    val userSettingsRepository by lazy {
        // One SettingsMapper serves both the API client and the repository, so both convert
        // settings through the same object.
        val settingsMapper = SettingsMapper()
        // The storage gets the app's version code and a TimeProvider. The repository gets the
        // developer-settings flag and the tweak-backed ShouldForceGetUserSettingsError. The
        // logout's ResetUserSettings and the session's GetUpdatedUserSettings share this instance.
        UserSettingsRepository(UserSettingsApiClient(apiClient, settingsMapper),
            UserSettingsStorage(userStorage, dispatcher, UserSettingsAdapterModule().providesGetVersionCode(BuildConfigWrapper()), TimeProvider()),
            UserSettingsAdapterModule().providesDeveloperSettingsFlag(DeveloperSettingsFlagAdapter_Factory.newInstance()), settingsMapper, deferredFactory,
            ShouldForceGetUserSettingsError(app.tweakRepositoryProvider.get()))
    }

    /** What a logout with storage reset clears, as ResetRepositories_Factory takes it. */
    private fun resetRepositories(): ResetRepositories {
        // Called only from logoutBL's lazy initializer, so it runs once per graph. A second call
        // would build a new set of business objects over the same storages. The lazies it reads
        // would stay shared: inboxRepository, getUsersData, appUpdateRepository, the config
        // repositories and userSettingsRepository.
        val time = TimeProvider()
        val json = app.jsonProvider.get()
        // The same active-notifications repository goes to RegisterActiveNotification and to
        // ResetInbox, so the reset acts on the store the inbox registers into.
        val activeNotifications = ActiveNotificationsRepository(ActiveNotificationsStorage(userStorage))
        // The notifications-enabled check is a lambda returning Observable.fromCallable. The
        // NotificationManagerCompat query therefore runs on each subscription, not once when the
        // logic is built, so a change in the system setting shows up on the next subscription.
        val inbox = InboxBusinessLogic(inboxRepository, dispatcher, RegisterActiveNotification(activeNotifications, dispatcher),
            { Observable.fromCallable { NotificationManagerCompat.from(context).areNotificationsEnabled() } },
            NotificationsDisabledBannerBusinessLogic(NotificationsDisabledBannerRepository(NotificationsDisabledBannerStorage(userStorage)), dispatcher),
            app.inboxLifecycleObserverProvider.get(),
            InboxCoreModule_ProvideHasLoggedAccountFactory.provideHasLoggedAccount(InboxCoreModule(),
                com.elrefen.core.adapter.inbox.HasLoggedAccountAdapter_Factory.newInstance(app.hasLoggedAccountProvider.get())))
        // The device id is read once here and passed to both the personal data API client and its
        // domain-to-DTO mapper, so both use the same value.
        val deviceId = app.systemInformationProvider.get().uniqueDeviceId
        // A shared-preferences personal data repository over a cloud one. The cloud repository's
        // adapter sets the current user's data through getUsersData, so building the reset also
        // builds getUsersData if the session has not done so yet.
        val personalData = PersonalDataModule().providePersonalDataRepository(SharedPreferencesPersonalDataRepository(
            PersonalDataStorage(userStorage, json),
            CloudPersonalDataRepository(PersonalDataApiClient(deviceId, apiClient, deferredFactory,
                PersonalDataDTOToDomainMapper(PersonalDataDateFormat()), PersonalDataDomainToDTOMapper(deviceId, PersonalDataDateFormat()), dispatcher, json),
                deferredFactory, PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory.provideSetCurrentUserDataAdapter(
                    PersonalDataAdapterModule(), com.elrefen.core.adapter.personaldata.SetCurrentUserPersonalData(getUsersData))),
            PersonalDataDOToModelMapper(), PersonalDataModelToDOMapper(), time, dispatcher, deferredFactory))
        // The arguments are positional and must follow ResetRepositories' constructor order. The
        // phone number utils wrap libphonenumber's process-wide PhoneNumberUtil instance.
        return ResetRepositories(personalData, CachedPhoneNumberUtils(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()), appUpdateRepository,
            SupportAreaRepository(SupportAreaApiClient(apiClient, deferredFactory), time), fcmConfigRepository,
            app.mvnoSessionConfigRepositoryProvider.get(), phoneVerificationSessionConfigRepository, photosSessionConfigRepository,
            DeferredDeepLinkingBusinessLogic(), ResetInbox(inbox, activeNotifications),
            ClearNormalizedNativeContacts(NativeContactsRepository(NativeContactsGateway(context.contentResolver, time), NormalizedNativeContactsStorage())),
            ResetUserSettings(userSettingsRepository, AppEventsRepository(AppEventsStorage(userStorage))),
            ResetCallInterceptorLoggedInConfig(app.callInterceptorRepositoryProvider.get(), IsCallInterceptorEnabledByBuildConfig_Factory.newInstance()),
            ResetAssistantRepositories(PreSuggestionsStorage()), app.topModeHomeUrlsBLProvider.get())
    }

    /**
     * Built on first read. That read comes either from the session, through the 4th platform init
     * task, or from the PIN screen's logout adapter. Building it calls resetRepositories and,
     * through it, builds the personal data and inbox objects.
     */
    val logoutBL: LogoutBL by lazy {
        // The account databases provider must return an OrmLiteSqliteOpenHelperProvider, or the
        // cast throws ClassCastException when this lazy is first built. AppWidgetManager sits
        // behind a Provider, so it is looked up when the widget action asks for it, not here. The
        // notification manager, messenger session, web cookies, Topaz and 4th platform config are
        // the same instances the session holds.
        LogoutBL(messengerNotificationManager, UnsubscribeFromPush(pushBL), app.systemInformationProvider.get(), dispatcher,
            app.notificationsStates, apiClient, resetRepositories(),
            DeleteDatabaseTask(context, app.accountDatabasesProvider.get() as OrmLiteSqliteOpenHelperProvider),
            app.backgroundJobsMonitor, deferredFactory, messengerSession, app.storagesLockStatus, EmptyDroidAgent(),
            ResetWebNavigationState(CookieProcessor(webCookiesRepository, context), context), StopLoadingWebViews(localBroadcastManager),
            UpdateAccountWidgetAction(context, Provider { AppWidgetManager.getInstance(context) }),
            LogoutDevelopmentAnalyticsTracker(tracker), ClearUserProperties(tracker),
            // SessionModule pauses the device sessions' and the web sections' navigation repositories: the first is built per
            // manage-sessions screen (SettingsDetailGraph), the second stays out (README), so the logout pauses none.
            PauseRepositories(emptyList()),
            ClearAlreadyTrackedMvnoNotificationTokens(MvnoCommTrackingBusinessLogic_Factory.newInstance(MvnoCommAnalyticsTracker(tracker))),
            app.jobSchedulerProvider.get(), DisconnectApiCLient(apiClient), app.adobeProvider.get(), scope, app.marketingCloudProvider.get(),
            // Clears the 4th platform's token and base URL; its logout adapter (over the Palitagem tracker) stays out (README),
            // so the callback does nothing.
            LogoutFourthPlatformApiClient(fourthPlatformConfigRepository) { }, app.medalliaProvider.get(), topaz, livePerson,
            InvalidateBottomNavBarSelectedTab(app.bottomNavBarBLProvider.get()))
    }

    /** The app update's data, one for the app: the update dialog, its screen and the logout's reset read the same. */
    val appUpdateRepository by lazy {
        // The version code is read once, at construction. The in-memory tier and the
        // shared-preferences tier on globalStorage sit behind this one instance, which the update
        // controller, the update screen and the logout's reset all share.
        AppUpdateRepository(ApiClientAppUpdateApiClient(apiClient), InMemoryAppUpdateDataStorage(deferredFactory),
            SharedPreferencesAppUpdateDataStorage(globalStorage, deferredFactory, dispatcher), AppUpdateResponseToAppUpdateDataMapper(),
            deferredManager, deferredFactory, TimeProvider(), BuildConfigWrapper().versionCode, app.tweakRepositoryProvider.get())
    }

    /** The "new version" dialog on each resumed screen (an activity lifecycle callback), as AppUpdateModule binds it. */
    val updateController: UpdateController by lazy {
        // All three interactors share appUpdateRepository. The excluded activities and the
        // open-update command come from this one AppUpdateModule instance, and the logged-account
        // check goes through AppUpdateCoreModule's HasLoggedAccountAdapter.
        val module = AppUpdateModule()
        UpdateController(CheckForAppUpdatesInteractor(appUpdateRepository),
            AppUpdateModule_ProvideExcludedActivitiesProviderFactory.provideExcludedActivitiesProvider(module),
            AppUpdateModule_ProvideOpenAppUpdateCommandFactory.provideOpenAppUpdateCommand(module, OpenAppUpdateActivityCommand_Factory.newInstance()),
            HasOutdatedAppUpdatesInteractor(appUpdateRepository, deferredFactory, BuildConfigWrapper().versionCode),
            RemoveLastAppUpdateInteractor(appUpdateRepository), deferredFactory,
            AppUpdateCoreModule().provideHasLoggedAccount(HasLoggedAccountAdapter(app.hasLoggedAccountProvider.get())))
    }

    /**
     * Returns a new component on each call. The view model is built inside `inject` because
     * OpenGooglePlayCommand and ResourceProvider take the target activity. Its shared parts are
     * only appUpdateRepository and the tracker.
     */
    fun appUpdateActivityComponent(): AppUpdateActivity.AppUpdateActivityComponent = object : AppUpdateActivity.AppUpdateActivityComponent {
        override fun inject(target: AppUpdateActivity) {
            // Each injector in this graph calls this first, giving the IoCActivity its current
            // locale before the screen's own members are set.
            injectIoCActivity(target)
            AppUpdateActivity_MembersInjector.injectViewModel(target, AppUpdateViewModel(OpenGooglePlayCommand(target),
                RemoveLastAppUpdateInteractor(appUpdateRepository), CheckForAppUpdatesInAPIInteractor(appUpdateRepository),
                AppUpdateAnalyticsTracker(tracker), ResourceProvider(target)))
        }
    }

    /** The PIN screen, as SecureSessionActivityModule binds it over the app's PIN lock, its accounts and its logout. */
    fun pinActivityInjector(): Injector<PinActivity> = object : Injector<PinActivity> {
        // Each inject builds a fresh view model bound to this activity. The secure-session
        // repository and the tracker come from `app`'s providers, and the logout comes from this
        // graph's logoutBL.
        override fun inject(target: PinActivity) {
            injectIoCActivity(target)
            val repository = app.secureSessionRepositoryProvider.get()
            val resources = ResourceProvider(target)
            // This single FeedbackProvider goes to the biometric controller, the view model and
            // the activity's own field, so all three report through the same object.
            val feedback = FeedbackProvider(target)
            val module = SecureSessionActivityModule()
            val secureSessionTracker = SecureSessionAnalyticsTracker(tracker)
            // setPin and unlock are single instances, shared by ValidateBiometric and the view
            // model.
            val setPin = SetPin(repository)
            val unlock = Unlock(repository)
            // One GetUserAccountsInteractor backs both the more-than-one-account check and the
            // PIN's user data adapter.
            val getUserAccounts = GetUserAccountsInteractor(app.multiAccountRepositoryProvider.get())
            val validateBiometric = ValidateBiometric(BiometricController(target, resources, feedback, dispatcher), secureSessionTracker, setPin, unlock)
            // The biometric navigator's logout goes through LogoutAdapter to the graph's logoutBL.
            // Injecting this screen therefore builds that lazy if nothing has yet, and a logout
            // here runs the same teardown as elsewhere.
            PinActivity_MembersInjector.injectViewModel(target, PinViewModel(resources, feedback,
                BiometricNavigator(target, validateBiometric, SecureSessionActivityModule_ProvidesLogoutFactory.providesLogout(module, LogoutAdapter(logoutBL))),
                setPin, ChangePin(repository), unlock, IsBiometricAvailable(repository), IsPinFeatureOptional(repository), DisablePin(repository),
                secureSessionTracker,
                SecureSessionActivityModule_ProvidesHasMoreThanAccountLoggedFactory.providesHasMoreThanAccountLogged(module, HasMoreThanAccountLoggedAdapter(getUserAccounts)),
                SecureSessionActivityModule_ProvidesGetUserDataForPinFactory.providesGetUserDataForPin(module, GetUserDataForPinAdapter(getUserAccounts))))
            PinActivity_MembersInjector.injectKeyCodeMapper(target, KeyCodeMapper())
            PinActivity_MembersInjector.injectFeedbackProvider(target, feedback)
        }
    }

    /**
     * Sets the PIN NFE screen's four members directly, with no view model. MarkPinNfeAsSeen uses
     * the same secure-session repository provider as the PIN screen.
     */
    fun pinNfeActivityInjector(): Injector<PinNfeActivity> = object : Injector<PinNfeActivity> {
        override fun inject(target: PinNfeActivity) {
            injectIoCActivity(target)
            PinNfeActivity_MembersInjector.injectSecureSessionAnalyticsTracker(target, SecureSessionAnalyticsTracker(tracker))
            PinNfeActivity_MembersInjector.injectFeedbackProvider(target, FeedbackProvider(target))
            PinNfeActivity_MembersInjector.injectSecureSessionNavigator(target, SecureSessionNavigator(target))
            PinNfeActivity_MembersInjector.injectMarkPinNfeAsSeen(target, MarkPinNfeAsSeen(app.secureSessionRepositoryProvider.get()))
        }
    }

    /**
     * The start-up permissions' store, one for the app: the start-up task bootstraps the permissions
     * still to ask into it, the explaining screen reads them.
     */
    val initialPermissionsRepository by lazy { InitialPermissionsRepository_Factory.newInstance(userStorage) }

    /**
     * The start-up permissions of a screen, as PermissionsModule and each feature's permissions module give them (of these,
     * only the notifications' is in: the contacts' ContactsPermissionsModule and the others are not).
     */
    fun initialPermissionsBL(context: Context): InitialPermissionsBL = InitialPermissionsBL_Factory.newInstance(
        NotificationsPermissionsModule().provideInitialPermissions(),
        PermissionsModule_ProvideSystemPermissionsManagerFactory.provideSystemPermissionsManager(PermissionsModule(), context),
        initialPermissionsRepository, deferredFactory, deferredManager, MigratePersistedDataIfNeeded_Factory.newInstance(initialPermissionsRepository),
        AndroidInfo())

    /**
     * The presenter's BL is built with the activity as its context, so the system permissions
     * manager is tied to this screen. The repository behind it is the graph's single lazy
     * instance.
     */
    fun detailedInitialPermissionsActivityInjector(): Injector<DetailedInitialPermissionsActivity> = object : Injector<DetailedInitialPermissionsActivity> {
        override fun inject(target: DetailedInitialPermissionsActivity) {
            injectIoCActivity(target)
            DetailedInitialPermissionsActivity_MembersInjector.injectPresenter(target, DetailedInitialPermissionsPresenter(initialPermissionsBL(target)))
        }
    }

    /**
     * Takes IoCActivity so that the injectors of all four screens can share this one step.
     */
    private fun injectIoCActivity(target: IoCActivity) = IoCActivity_MembersInjector.injectCurrentLocale(target, app.currentLocaleProvider.get())

    /** Tells the profile's listeners of a change of the signed-in user's profile, one for the app. */
    val ownProfileChangeDispatcher = OwnProfileChangeDispatcher()

    /** The foreground of the app, as the session waits for it. */
    val lifecycleUpdateDispatcher by lazy { LifecycleUpdateDispatcher(deferredFactory) }

    /** The users' data: the signed-in user's profile and avatar, as GetUsersDataModule binds them. */
    val getUsersData by lazy {
        // One user info object feeds the repository, UpdateUserInfoData and the current-user
        // lookups. One GetUsersDataModule instance serves both module functions.
        val userInfo = app.userInfoProvider.get()
        val module = GetUsersDataModule()
        // User DTOs are mapped through the contact avatar factory, the app's phoneFactory and the
        // avatar mapper. The avatar helper and the image loader get the application context.
        GetUsersDataModule_ProvideGetUsersDataFactory.provideGetUsersData(module, GetUsersDataInteractor(UsersDataRepository(
            GetUsersDataModule_ProvideGetUsersDataApiClientFactory.provideGetUsersDataApiClient(module, UserApiClientImpl_Factory.newInstance(apiClient,
                UserDTOToUserModelMapper_Factory.newInstance(ContactAvatarFactory(), app.phoneFactory(), ContactAvatarToAvatarMapper())))),
            userInfo, UpdateUserInfoData(userInfo), AvatarHelper(FileHelper(context, context.contentResolver, dispatcher), TimeProvider()),
            AvatarRepository(AvatarStorage_Factory.newInstance(userStorage)), ApplicationAgnosticDependencyModule().provideImageLoader(context)))
    }

    /**
     * A getter, not a lazy: each read builds a new UserEventRepository. The session block reads it
     * twice, once for SendUserEvent and once as its own argument, so two repositories exist. Both
     * open the USER_EVENTS_PREFERENCES file, and Android returns one SharedPreferences object per
     * name within a process. Their persisted data therefore agree, while any in-memory state stays
     * separate.
     */
    private val userEventRepository
        get() = UserEventRepository(UserEventsApiClientImpl(apiClient),
            UserEventStorage(context.getSharedPreferences(USER_EVENTS_PREFERENCES, Context.MODE_PRIVATE)),
            GetTweakUserInactivityTime(app.tweakRepositoryProvider.get()))

    /**
     * The session, one for the app, as SessionModule builds it: it renews the session info with the
     * renewal tasks (on the first foreground, an account switch or a session change), applies a
     * session info, and removes the account that the API or a broadcast says is gone.
     */
    val session: Session by lazy {
        // tweaks is read once, for the Palitagem repository. The other tweak users in this block
        // call the provider again.
        val tweaks = app.tweakRepositoryProvider.get()
        val utilModule = UtilModule()
        // One UtilModule instance supplies the device id generator, the app utils and the system
        // utils that the session API client uses.
        val deviceIdGenerator = UtilModule_ProvideDeviceIdGeneratorFactory.provideDeviceIdGenerator(utilModule, context)
        // The user agent decorator receives isPriorityUser and isNewDigitalHubExperienceEnabled,
        // each read once here. It also gets an eSIM support check backed by globalStorage and a
        // data source on Dispatchers.IO.
        val appUtils = UtilModule_ProvideAppUtilsFactory.provideAppUtils(utilModule, context, UserAgentDecoratorFactory("", "", "ExampleBrand", isPriorityUser, isNewDigitalHubExperienceEnabled,
            ReadDeviceSupportsEsimAdapter(EsimRepository(globalStorage, EsimInfoDataSource(context, Dispatchers.IO)))), deviceIdGenerator)
        // The same LoginStatusHistoryObserver fills two consecutive session constructor
        // parameters, so one object plays both roles.
        val loginStatus = LoginStatusHistoryObserver(TimeProvider())
        // The tasks from here to updateTopaz are built once and shared by LoginTaskProvider and
        // RenewSessionTaskProvider, so a login and a renewal run the same task objects. Only the
        // login provider adds the user activity and call-interceptor reset tasks. Only the renewal
        // provider adds the bottom nav bar tabs task.
        val registerForPush = RegisterForPushTask(SubscribeToAuthenticatedPush(pushBL, PushNotificationSelector()))
        val sessionModule = SessionModule()
        // The config API client goes through SessionModule's
        // provideConfigApiClient$app_blauDERelease. The task also gets messengerSession, the same
        // object the logout holds.
        val getApplicationConfig = GetApplicationConfig(messengerSession,
            `SessionModule_ProvideConfigApiClient$app_blauDEReleaseFactory`.`provideConfigApiClient$app_blauDERelease`(sessionModule, ConfigApiClientImpl(apiClient)))
        // Shares getUsersData, localBroadcastManager and deferredManager with the rest of the
        // graph. Its settings come from the lazy userSettingsRepository, the same instance the
        // logout resets.
        val getUserProfileData = GetUserProfileData(getUsersData, localBroadcastManager, GetUpdatedUserSettings(userSettingsRepository), deferredManager)
        // Builds its own UpdateAccountWidgetAction, separate from the logout's, with
        // AppWidgetManager looked up through a Provider.
        val updateAccountWidgets = UpdateAccountWidgetsTask(UpdateAccountWidgetAction(context, Provider { AppWidgetManager.getInstance(context) }))
        // Reading logoutBL here builds it, and with it the reset's repositories, when the session
        // is first built.
        val initFourthPlatform = InitFourthPlatformApiClientTask(InitFourthPlatformApiClient(fourthPlatformConfigRepository), logoutBL)
        val updateTopaz = UpdateTopazSessionTask(topaz)
        val urls = app.topModeHomeUrlsBLProvider.get()
        val configModule = ConfigModule()
        // The arguments are positional and many share types: two loginStatus slots, two
        // phoneFactory calls, several mappers and two refreshBottomNavBarTabs calls. Any
        // reordering or insertion must follow SessionModule.provideSession's signature. The
        // session API client gets system utils built with DeviceName, plus the app utils from
        // above. SaveUserType builds its own UserTypeRepository over the same userStorage that
        // isPriorityUser reads.
        SessionModule_ProvideSessionFactory.provideSession(sessionModule, SessionModule_ProvideSessionApiClientFactory.provideSessionApiClient(sessionModule,
            SessionApiClientImpl_Factory.newInstance(UtilModule_ProvideSystemUtilsFactory.provideSystemUtils(utilModule, context, DeviceName()), appUtils, apiClient)), TimeProvider(),
            UserToMsisdnFeature(UserToMsisdnFeatureModule_ProvideFeaturePersistorFactory.provideFeaturePersistor(UserToMsisdnFeatureModule(), userStorage)),
            messengerNotificationManager, dispatcher, localBroadcastManager,
            apiClient, loginStatus, loginStatus, app.userInfoProvider.get().currentUserRepository,
            ConfigModule_ProvideSetAPIClientEndpointsFactory.provideSetAPIClientEndpoints(configModule,
                SetAPIClientEndpointInteractor(app.endpointConfigRepositoryProvider.get())), app.mvnoSessionConfigRepositoryProvider.get(),
            MVNOSessionConfigUpdater_Factory.newInstance(app.phoneFactory(), GetTopModeHomeUrls_Factory.newInstance(urls),
                GetNavBarSyncTabs_Factory.newInstance(app.bottomNavBarBLProvider.get())),
            phoneVerificationSessionConfigRepository, PhoneVerificationSessionConfigFromApiUpdater(), photosSessionConfigRepository,
            ConfigModule_ProvideGetSecureSessionResponseToPhotosSessionConfigMapperFactory.provideGetSecureSessionResponseToPhotosSessionConfigMapper(
                configModule, GetSecureSessionResponseToPhotosSessionConfigMapper_Factory.newInstance()),
            SyncContactsModule_ProvideSubscriberNDCFactory.provideSubscriberNDC(SyncContactsModule()), fcmConfigRepository,
            ConfigModule_ProvideGetSecureSessionResponseToGCMConfigMapperFactory.provideGetSecureSessionResponseToGCMConfigMapper(configModule,
                GetSecureSessionResponseToFCMConfigMapper_Factory.newInstance()), app.phoneFactory(), ownProfileChangeDispatcher, app.multiAccountRepositoryProvider.get(),
            webCookiesRepository, WebModule_ProvideGetSecureSessionResponseToWebCookiesMapperFactory.provideGetSecureSessionResponseToWebCookiesMapper(
                WebModule(), GetSecureSessionResponseToWebCookiesMapper(app.tweakRepositoryProvider.get())), deferredFactory,
            AssistantConfigRepository(AssistantConfigKeyValueStorage(userStorage, app.currentLocaleProvider.get())),
            GetSecureSessionResponseToAssistantConfigMapper(), SessionRequestDevelopmentAnalyticsTracker(tracker),
            SecureSessionLockConfigRepository_Factory.newInstance(SharePreferencesSecureSessionLockConfigStorage_Factory.newInstance(userStorage)),
            GetSecureSessionResponseToSecureSessionLockConfigMapper(),
            UserSubscriptionFeaturesConfigRepository(SharedPreferencesUserSubscriptionFeaturesConfigStorage(userStorage)),
            GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper(),
            LoginTaskProvider(registerForPush, getApplicationConfig, getUserProfileData, updateAccountWidgets, UserActivityTask(SendUserEvent(userEventRepository)),
                ResetCallInterceptorConfigTask(ResetCallInterceptorConfig(app.callInterceptorRepositoryProvider.get(),
                    IsCallInterceptorEnabledByBuildConfig_Factory.newInstance())), initFourthPlatform, updateTopaz),
            RenewSessionTaskProvider(getUserProfileData, registerForPush, getApplicationConfig, updateAccountWidgets, initFourthPlatform, updateTopaz,
                GetBottomNavBarTabsTask(app.refreshBottomNavBarTabs(), scope)),
            StatisticsUserPropertiesUpdater(tracker),
            app.connectivityDiagnosticsRepositoryProvider.get(), EnableDevelopmentStatistics(DevelopmentStatisticsConfigRepository(globalStorage, deferredFactory)),
            userEventRepository, lifecycleUpdateDispatcher, PushRepository(PushConfigSharedPreferencesStorage(globalStorage)),
            SaveUserType_Factory.newInstance(UserTypeRepository(UserTypeStorage_Factory.newInstance(userStorage), app.hasLoggedAccountProvider.get())), SaveZeroLimitsConfig(ZeroLimitStorage(globalStorage)),
            SaveInboxConfig(inboxRepository), SessionLoginTracker(LoginAnalyticsTracker(tracker)), app.adobeProvider.get(), app.marketingCloudProvider.get(),
            MarketingCloudDTOConfigMapper(), SetFourthPlatformBaseUrl(fourthPlatformConfigRepository),
            UpdatePalitagemConfig(SetIsPalitagemEnabled(PalitagemRepository(PalitagemStorage(globalStorage), tweaks))), app.medalliaProvider.get(),
            BugSnagWrapper(context) { BugsnagConfig(false, false, "", "", "", "", "") }, app.refreshBottomNavBarTabs())
    }

    /**
     * Holds the name of the shared-preferences file that the user event storage opens in private
     * mode.
     */
    private companion object {
        /**
         * Changing this value makes user events use a different preferences file; entries already
         * written stay in the file with the old name.
         */
        const val USER_EVENTS_PREFERENCES = "user_events"
    }
}
