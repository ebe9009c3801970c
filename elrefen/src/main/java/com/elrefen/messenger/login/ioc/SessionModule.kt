/*
 * Registers the login and session bindings with Dagger. Most methods simply bind an interface to
 * an implementation class that Dagger builds, so a consumer asks for the interface and gets that
 * same instance back. The central binding builds one app-wide Session from fifty-three
 * collaborators: API clients, config repositories paired with mappers that turn a
 * GetSecureSessionResponse into each config, task providers, trackers and SDK wrappers. A separate
 * binding groups two repositories, as Pausable, into a PauseRepositories value. No method keeps
 * state of its own, and Dagger works out the call order from the dependency graph, so nothing here
 * is called by hand.
 */
package com.elrefen.messenger.login.ioc

import OKL.SectionNavigationError

import com.elrefen.adobe.Adobe
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.assistant.config.AssistantConfigRepository
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher
import com.elrefen.commons.mapper.Mapper
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.deferred.DeferredFactory
import com.elrefen.fourthplatform.apiclient.config.SetFourthPlatformBaseUrl
import com.elrefen.inbox.feed.domain.SaveInboxConfig
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.managesessions.data.DeviceSessionData
import com.elrefen.managesessions.data.ManageSessionError
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.medallia.Medallia
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs
import com.elrefen.messenger.config.domain.PhotosSessionConfig
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToAssistantConfigMapper
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToSecureSessionLockConfigMapper
import com.elrefen.messenger.config.ioc.GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper
import com.elrefen.messenger.config.ioc.MVNOSessionConfigUpdater
import com.elrefen.messenger.config.ioc.PhoneVerificationSessionConfigFromApiUpdater
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository
import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository
import com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository
import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.login.model.Session
import com.elrefen.messenger.login.model.SessionLoginTracker
import com.elrefen.messenger.login.network.ConfigApiClient
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.login.network.SessionApiClient
import com.elrefen.messenger.login.task.LoginTaskProvider
import com.elrefen.messenger.login.task.PauseRepositories
import com.elrefen.messenger.login.task.RenewSessionTaskProvider
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper
import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeature
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.messenger.multiaccount.usecase.SwitchAccount
import com.elrefen.messenger.multiaccount.usecase.ioc.SwitchAccountInteractor
import com.elrefen.messenger.notifications.MessengerNotificationManager
import com.elrefen.messenger.notifications.data.PushRepository
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository
import com.elrefen.messenger.palitagem.UpdatePalitagemConfig
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher
import com.elrefen.messenger.users.domain.SaveUserType
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.phone.PhoneFactory
import com.elrefen.phone.domain.SubscriberNDC
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository
import com.elrefen.statistics.analytics.SessionRequestDevelopmentAnalyticsTracker
import com.elrefen.statistics.analytics.usecase.StatisticsUserPropertiesUpdater
import com.elrefen.statistics.config.EnableDevelopmentStatistics
import com.elrefen.storage.FilterableRepository
import com.elrefen.storage.Pausable
import com.elrefen.storage.SuspendingFilterableRepository
import com.elrefen.userevents.data.UserEventRepository
import com.elrefen.web.adapter.RenewAccessToken
import com.elrefen.web.adapter.RenewWebSessionInfo
import com.elrefen.web.domain.WebCookies
import com.elrefen.web.domain.WebCookiesRepository
import com.elrefen.youtubeplayer.domain.SaveZeroLimitsConfig

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The class is open, so a subclass module can extend it. Of the provider methods, only
 * provideRenewSession is declared open and can be overridden. The rest are final by Kotlin's
 * default. Methods marked internal are visible only inside their own Kotlin module.
 */
@Module
open class SessionModule {
    @Provides @JvmName("providePauseRepositories\$app_blauDERelease") internal fun providePauseRepositories(
            deviceSessionRepository: SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>,
            sectionNavigationStateRepository: FilterableRepository<
                    SectionNavigationState, SectionNavigationError, String>
    ): PauseRepositories {
        // Both repositories are upcast to Pausable, so each must implement it. The list always
        // holds exactly two entries, in this order: the device session repository first, then the
        // section navigation state repository. Any ordering that PauseRepositories relies on
        // follows from this order.
        return PauseRepositories(listOf<Pausable>(deviceSessionRepository, sectionNavigationStateRepository))
    }

    /**
     * Unscoped binding: Dagger calls this each time a ConfigApiClient is requested. Whether
     * callers share one instance depends on how ConfigApiClientImpl itself is scoped, not on this
     * method.
     */
    @Provides @JvmName("provideConfigApiClient\$app_blauDERelease") internal fun provideConfigApiClient(impl: ConfigApiClientImpl): ConfigApiClient = impl

    /**
     * Exposes RenewAccessTokenAdapter through the RenewAccessToken interface. Sharing is decided
     * by the adapter's own scope, since this binding adds none.
     */
    @Provides @JvmName("provideRenewAccessToken\$app_blauDERelease") internal fun provideRenewAccessToken(impl: RenewAccessTokenAdapter): RenewAccessToken = impl

    /**
     * The only open provider method, so a subclass module can swap in a different RenewSession
     * without touching the interactor.
     */
    @Provides open fun provideRenewSession(impl: RenewSessionInteractor): RenewSession = impl

    @Provides fun provideRenewSessionWithExternalTokenRefresh(
        impl: RenewWebSessionInfoAdapter
    ): RenewWebSessionInfo = impl

    /**
     * Singleton scoped, so Dagger calls this method once and every injection site shares the same
     * Session built from the dependencies Dagger resolves for that first request.
     */
    @Provides
    @Singleton
    fun provideSession(
            sessionApiClient: SessionApiClient,
            timeProvider: TimeProvider,
            userToMsisdnFeature: UserToMsisdnFeature,
            notificationManager: MessengerNotificationManager,
            jobDispatcher: JobDispatcher,
            localBroadcastManager: LocalBroadcastManager,
            apiClient: ApiClient,
            loginStatusHistory: LoginStatusHistory,
            postLoginObserver: PostLoginObserver,
            currentUserRepository: CurrentUserRepository,
            setAPIClientEndpoint: SetAPIClientEndpoint,
            mvnoSessionConfigRepository: MVNOSessionConfigRepository,
            mvnoSessionConfigUpdater: MVNOSessionConfigUpdater,
            phoneVerificationSessionConfigRepository: PhoneVerificationSessionConfigRepository,
            phoneVerificationSessionConfigFromApiUpdater: PhoneVerificationSessionConfigFromApiUpdater,
            photosSessionConfigRepository: PhotosSessionConfigRepository,
            getSecureSessionResponseToPhotosSessionConfigMapper: Mapper<GetSecureSessionResponse, PhotosSessionConfig>,
            subscriberNDC: SubscriberNDC,
            fcmConfigRepository: FCMConfigRepository,
            getSecureSessionResponseGCMConfigMapper: Mapper<GetSecureSessionResponse, FCMConfig>,
            phoneFactory: PhoneFactory,
            ownProfileChangeDispatcher: OwnProfileChangeDispatcher,
            multiAccountRepository: MultiAccountRepository,
            webCookiesRepository: WebCookiesRepository,
            getSecureSessionResponseWebCookiesMapper: Mapper<GetSecureSessionResponse, WebCookies>,
            deferredFactory: DeferredFactory,
            assistantConfigRepository: AssistantConfigRepository,
            getSecureSessionResponseToAssistantConfigMapper: GetSecureSessionResponseToAssistantConfigMapper,
            sessionRequestDevelopmentAnalyticsTracker: SessionRequestDevelopmentAnalyticsTracker,
            secureSessionLockConfigRepository: SecureSessionLockConfigRepository,
            getSecureSessionResponseToSecureSessionLockConfigMapper: GetSecureSessionResponseToSecureSessionLockConfigMapper,
            userSubscriptionFeaturesConfigRepository: UserSubscriptionFeaturesConfigRepository,
            getSecureSessionResponseToUserSubscriptionFeaturesConfigMapper: GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper,
            loginTaskProvider: LoginTaskProvider,
            renewSessionTaskProvider: RenewSessionTaskProvider,
            statisticsUserPropertiesUpdater: StatisticsUserPropertiesUpdater,
            connectivityDiagnosticsRepository: ConnectivityDiagnosticsRepository,
            enableDevelopmentStatistics: EnableDevelopmentStatistics,
            userEventRepository: UserEventRepository,
            lifecycleUpdateDispatcher: LifecycleUpdateDispatcher,
            pushRepository: PushRepository,
            saveUserType: SaveUserType,
            saveZeroLimitsConfig: SaveZeroLimitsConfig,
            saveInboxConfig: SaveInboxConfig,
            sessionLoginTracker: SessionLoginTracker,
            adobe: Adobe,
            marketingCloudSdk: MarketingCloud,
            marketingCloudDTOConfigMapper: MarketingCloudDTOConfigMapper,
            setFourthPlatformBaseUrl: SetFourthPlatformBaseUrl,
            updatePalitagemConfig: UpdatePalitagemConfig,
            medallia: Medallia,
            bugSnagWrapper: BugSnagWrapper,
            refreshBottomNavBarTabs: RefreshBottomNavBarTabs
    ): Session {
        // Arguments are positional, so this list must follow Session's constructor order, not the
        // order of this method's parameters. For example, loginTaskProvider and
        // renewSessionTaskProvider are parameters 34 and 35 above but are passed seventh and
        // eighth here. Reordering either list without the other swaps arguments of the same type
        // silently, or fails to compile when the types differ. The three
        // Mapper<GetSecureSessionResponse, ...> parameters are kept apart only by their second
        // type argument.
        return Session(
                sessionApiClient,
                timeProvider,
                userToMsisdnFeature,
                notificationManager,
                jobDispatcher,
                localBroadcastManager,
                loginTaskProvider,
                renewSessionTaskProvider,
                apiClient,
                loginStatusHistory,
                postLoginObserver,
                currentUserRepository,
                setAPIClientEndpoint,
                mvnoSessionConfigRepository,
                mvnoSessionConfigUpdater,
                phoneVerificationSessionConfigRepository,
                phoneVerificationSessionConfigFromApiUpdater,
                photosSessionConfigRepository,
                getSecureSessionResponseToPhotosSessionConfigMapper,
                subscriberNDC,
                fcmConfigRepository,
                getSecureSessionResponseGCMConfigMapper,
                phoneFactory,
                ownProfileChangeDispatcher,
                multiAccountRepository,
                webCookiesRepository,
                getSecureSessionResponseWebCookiesMapper,
                deferredFactory,
                assistantConfigRepository,
                getSecureSessionResponseToAssistantConfigMapper,
                sessionRequestDevelopmentAnalyticsTracker,
                secureSessionLockConfigRepository,
                getSecureSessionResponseToSecureSessionLockConfigMapper,
                userSubscriptionFeaturesConfigRepository,
                getSecureSessionResponseToUserSubscriptionFeaturesConfigMapper,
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
                marketingCloudSdk,
                marketingCloudDTOConfigMapper,
                setFourthPlatformBaseUrl,
                updatePalitagemConfig,
                medallia,
                bugSnagWrapper,
                refreshBottomNavBarTabs
        )
    }

    /**
     * Because provideSession is a singleton, the Session keeps whichever SessionApiClient it
     * received when it was first built, even though this binding itself is unscoped.
     */
    @Provides fun provideSessionApiClient(impl: SessionApiClientImpl): SessionApiClient = impl

    /**
     * Internal, with a pinned JVM name like the other internal bindings. Requests for
     * SwitchAccount receive SwitchAccountInteractor, and its own scope decides whether one
     * instance is shared.
     */
    @Provides
    @JvmName("provideSwitchAccount\$app_blauDERelease")
    internal fun provideSwitchAccount(interactor: SwitchAccountInteractor): SwitchAccount = interactor
}
