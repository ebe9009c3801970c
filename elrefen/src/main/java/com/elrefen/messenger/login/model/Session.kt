/*
 * Keeps the logged-in session in step with the server. At login, getSessionInfo fetches the
 * secure-session response, records the account, refreshes the bottom tabs, spreads the response
 * over many config stores through applySessionResponse, runs the login tasks and broadcasts
 * completion. Renewals go through startRenewSession, which chains the renew tasks on the network
 * job dispatcher. The renewInProgress flag and the renewDeferred field let concurrent non-forced
 * callers share one result. Listeners registered at construction close the session on
 * access-denied reasons and force a renew when session info changes, while the receiver registered
 * in onApplicationStarted drops the current account when it is deleted.
 */
package com.elrefen.messenger.login.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.elrefen.adobe.Adobe
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.auth.AccessDeniedReason
import com.elrefen.apiclient.events.AuthenticationListener
import com.elrefen.apiclient.events.SessionListener
import com.elrefen.assistant.config.AssistantConfigRepository
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.commons.mapper.Mapper
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.fourthplatform.apiclient.config.SetFourthPlatformBaseUrl
import com.elrefen.inbox.feed.domain.SaveInboxConfig
import com.elrefen.logging.bugsnag.BugSnagWrapper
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
import com.elrefen.messenger.core.operations.apiResponse.common.Server
import com.elrefen.messenger.global.novum.domain.model.LoginProgress
import com.elrefen.messenger.login.ioc.LoginStatusHistory
import com.elrefen.messenger.login.ioc.PostLoginObserver
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.login.network.GetSessionInfoFailedException
import com.elrefen.messenger.login.network.GetSessionInfoInvalidUserException
import com.elrefen.messenger.login.network.GetSessionInfoNavBarTabsException
import com.elrefen.messenger.login.network.SessionApiClient
import com.elrefen.messenger.login.task.LoginTaskException
import com.elrefen.messenger.login.task.LoginTaskProvider
import com.elrefen.messenger.login.task.RenewSessionTaskProvider
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper
import com.elrefen.messenger.msisdn.feature.UserToMsisdnFeature
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.messenger.notifications.MessengerNotificationManager
import com.elrefen.messenger.notifications.data.PushRepository
import com.elrefen.messenger.notifications.domain.mapPushConfig
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository
import com.elrefen.messenger.palitagem.UpdatePalitagemConfig
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher
import com.elrefen.messenger.users.domain.SaveUserType
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.util.StringUtils
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.phone.PhoneFactory
import com.elrefen.phone.domain.SubscriberNDC
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository
import com.elrefen.statistics.analytics.LogoutReason
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.statistics.analytics.SessionRequestDevelopmentAnalyticsTracker
import com.elrefen.statistics.analytics.usecase.StatisticsUserPropertiesUpdater
import com.elrefen.statistics.config.EnableDevelopmentStatistics
import com.elrefen.userevents.data.UserEventRepository
import com.elrefen.web.domain.WebCookies
import com.elrefen.web.domain.WebCookiesRepository
import com.elrefen.youtubeplayer.domain.SaveZeroLimitsConfig

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Unit

import kotlinx.coroutines.runBlocking

open class Session(
    private val sessionApiClient: SessionApiClient,
    private val timeProvider: TimeProvider,
    private val userToMsisdnFeature: UserToMsisdnFeature,
    private val notificationManager: MessengerNotificationManager,
    private val jobDispatcher: JobDispatcher,
    private val localBroadcastManager: LocalBroadcastManager,
    private val loginTaskProvider: LoginTaskProvider,
    private val renewSessionTaskProvider: RenewSessionTaskProvider,
    apiClient: ApiClient,
    private val loginStatusHistory: LoginStatusHistory,
    private val postLoginObserver: PostLoginObserver,
    private val currentUserRepository: CurrentUserRepository,
    private val setAPIClientEndpoint: SetAPIClientEndpoint,
    private val mvnoSessionConfigRepository: MVNOSessionConfigRepository,
    private val mvnoSessionConfigUpdater: MVNOSessionConfigUpdater,
    private val phoneVerificationSessionConfigRepository: PhoneVerificationSessionConfigRepository,
    private val phoneVerificationSessionConfigFromApiMapper: PhoneVerificationSessionConfigFromApiUpdater,
    private val photosSessionConfigRepository: PhotosSessionConfigRepository,
    private val getSecureSessionResponseToPhotosSessionConfigMapper: Mapper<GetSecureSessionResponse, PhotosSessionConfig>,
    private val subscriberNDC: SubscriberNDC,
    private val fcmConfigRepository: FCMConfigRepository,
    private val getSecureSessionResponseGCMConfigMapper: Mapper<GetSecureSessionResponse, FCMConfig>,
    private val phoneFactory: PhoneFactory,
    private val ownProfileChangeDispatcher: OwnProfileChangeDispatcher,
    private val multiAccountRepository: MultiAccountRepository,
    private val webCookiesRepository: WebCookiesRepository,
    private val getSecureSessionResponseWebCookiesMapper: Mapper<GetSecureSessionResponse, WebCookies>,
    private val deferredFactory: DeferredFactory,
    private val assistantConfigRepository: AssistantConfigRepository,
    private val getSecureSessionResponseToAssistantConfigMapper: GetSecureSessionResponseToAssistantConfigMapper,
    private val sessionRequestDevelopmentAnalyticsTracker: SessionRequestDevelopmentAnalyticsTracker,
    private val secureSessionLockConfigRepository: SecureSessionLockConfigRepository,
    private val getSecureSessionResponseToSecureSessionLockConfigMapper: GetSecureSessionResponseToSecureSessionLockConfigMapper,
    private val userSubscriptionFeaturesConfigRepository: UserSubscriptionFeaturesConfigRepository,
    private val getSecureSessionResponseToUserSubscriptionFeaturesConfigMapper: GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper,
    private val statisticsUserPropertiesUpdater: StatisticsUserPropertiesUpdater,
    private val connectivityDiagnosticsRepository: ConnectivityDiagnosticsRepository,
    private val enableDevelopmentStatistics: EnableDevelopmentStatistics,
    private val userEventRepository: UserEventRepository,
    private val lifecycleUpdateDispatcher: LifecycleUpdateDispatcher,
    private val pushRepository: PushRepository,
    private val saveUserType: SaveUserType,
    private val saveZeroLimitsConfig: SaveZeroLimitsConfig,
    private val saveInboxConfig: SaveInboxConfig,
    private val sessionLoginTracker: SessionLoginTracker,
    private val adobe: Adobe,
    private val marketingCloud: MarketingCloud,
    private val marketingCloudDTOConfigMapper: MarketingCloudDTOConfigMapper,
    private val setFourthPlatformBaseUrl: SetFourthPlatformBaseUrl,
    private val updatePalitagemConfig: UpdatePalitagemConfig,
    private val medallia: Medallia,
    private val bugSnagWrapper: BugSnagWrapper,
    private val refreshBottomNavBarTabs: RefreshBottomNavBarTabs,
) : BroadcastReceiver() {
    // True from the moment a renew is claimed until its task chain reaches done or fail;
    // compareAndSet on it decides which non-forced caller starts a renew.
    private val renewInProgress = AtomicBoolean(false)
    // Null only before the first startRenewSession call; that first call always finds the flag
    // false, so it assigns this before the return reads it with !!.
    private var renewDeferred: Deferred<Unit, GetSessionInfoFailedException, Unit>? = null

    // The listeners are registered on the ApiClient as soon as a Session is built, so
    // access-denied and session-changed events reach it before onApplicationStarted runs.
    init {
        val authenticationListener = object : AuthenticationListener {
            override fun onAccessDenied(reason: AccessDeniedReason) {
                when (reason) {
                    // Only these three reasons close the session, each mapped to its own
                    // LogoutReason; any other reason is only logged and leaves the account in
                    // place.
                    AccessDeniedReason.USER_DEACTIVATED -> closeSession(
                        LogoutReason.API_USER_DEACTIVATED,
                    )

                    AccessDeniedReason.INVALID_GRANT -> closeSession(
                        LogoutReason.API_INVALID_CREDENTIALS,
                    )

                    AccessDeniedReason.NO_CREDENTIALS -> closeSession(
                        LogoutReason.API_AUTHENTICATED_REQUEST_WITHOUT_CREDENTIALS,
                    )
                    else -> Logger.e("Session", "Unknown logout reason!")
                }
            }
        }
        apiClient.registerAuthenticationListener(authenticationListener)
        val sessionListener = object : SessionListener {
            override fun onSessionInfoChanged() {
                val origin = SessionOrigin.SESSION_INFO_CHANGED
                // Forced, so a server-side change starts a fresh renew even while another one is
                // still running, instead of joining it.
                startRenewSession(origin, true)
            }
        }
        apiClient.registerSessionListener(sessionListener)
    }

    // Passes the reason straight to the multi-account repository, which removes the current
    // account.
    private fun closeSession(reason: LogoutReason) {
        multiAccountRepository.removeCurrentAccountAndNotifyIfNoMoreAccountsAvailable(reason)
    }

    // Mutates the given User instance before saving it, so the caller's object also carries the
    // new id afterwards.
    private fun saveCurrentUser(userId: String?, user: User) {
        user.userId = userId
        currentUserRepository.save(user)
    }

    // Fans one session response out to the config stores, trackers and endpoint setters, mostly as
    // map-then-save pairs. It is called by getSessionInfo after the account is recorded and the
    // tabs are refreshed. Optional fields (phones, userToMsisdnConfig, server URL, connectivity
    // diagnostics, base URL) are applied only when present, so a response without them keeps the
    // earlier values.
    fun applySessionResponse(sessionInfo: GetSecureSessionResponse) {
        saveUserType(sessionInfo)

        val webCookies: WebCookies = getSecureSessionResponseWebCookiesMapper.map(sessionInfo)
        webCookiesRepository.save(webCookies)

        val secureSessionLockConfig = getSecureSessionResponseToSecureSessionLockConfigMapper.map(sessionInfo)
        secureSessionLockConfigRepository.save(secureSessionLockConfig)

        if (sessionInfo.emailVerificationPending) {
            notificationManager.postEmailVerifyNotifications()
        }

        mvnoSessionConfigRepository.setPhonesFormattingRegionCode(sessionInfo.phonesFormattingRegionCode)
        saveZeroLimitsConfig(sessionInfo.zeroLimitsConfig.showZeroLimitsAlertInThirdPartyContent)

        val userPhotosSessionConfig = getSecureSessionResponseToPhotosSessionConfigMapper.map(sessionInfo)
        // saveSync is used here, and for the configs that follow it, in contrast to the plain save
        // calls used elsewhere in this method.
        photosSessionConfigRepository.saveSync(userPhotosSessionConfig)

        val phoneVerificationSessionConfig = phoneVerificationSessionConfigFromApiMapper.map(sessionInfo)
        phoneVerificationSessionConfigRepository.saveSync(phoneVerificationSessionConfig)

        // The stored MVNO config is read after the region code was set above, and updateWith gets
        // both it and the response before the result is written back.
        val currentMVNOSessionConfig = mvnoSessionConfigRepository.retrieveSync()
        val newMVNOSessionConfig = mvnoSessionConfigUpdater.updateWith(currentMVNOSessionConfig, sessionInfo)
        mvnoSessionConfigRepository.saveSync(newMVNOSessionConfig)

        val fcmConfig = getSecureSessionResponseGCMConfigMapper.map(sessionInfo)
        fcmConfigRepository.saveSync(fcmConfig)

        statisticsUserPropertiesUpdater.execute(sessionInfo.userProperties)
        adobe.setTrackingData(sessionInfo.trackingData)

        pushRepository.putPushRefreshInterval(sessionInfo.mapPushConfig())

        // The stored user is rewritten only when its id differs from the response's id. With no
        // stored user nothing is created; the case is only logged.
        currentUserRepository.get().executeIfPresent {
            if (it.userId != sessionInfo.userId) {
                saveCurrentUser(sessionInfo.userId, it)
            }
        }.executeIfAbsent {
            Logger.e("Session", "No current user to update from session info")
        }

        // Picks the NDC of the first primary phone, else of the first phone. For example, [A ndc
        // "11", B ndc "21" primary] gives "21", and with no primary it gives "11". An empty list
        // leaves phoneNdc null, which orEmpty turns into an empty NDC, while a null list leaves
        // subscriberNDC untouched.
        val phones = sessionInfo.phones
        if (phones != null) {
            var phoneNdc: String? = null
            // Find primary line first
            for (phone in phones) {
                if (phone.isPrimary) {
                    phoneNdc = phone.ndc
                    break
                }
            }
            // If not found get the first one
            if (phoneNdc == null && phones.isNotEmpty()) {
                phoneNdc = phones[0].ndc
            }
            subscriberNDC.set(phoneNdc.orEmpty())
        }
        saveInboxConfig(sessionInfo.inboxConfig)
        val userToMsisdnConfig = sessionInfo.userToMsisdnConfig
        if (userToMsisdnConfig != null) {
            userToMsisdnFeature.setConfig(userToMsisdnConfig)
        }
        val server: Server? = sessionInfo.server
        val clientAuthServerUrl: String? = server?.url
        // The API client endpoint changes only when the response carries a server with a URL;
        // otherwise the current endpoint stays.
        if (clientAuthServerUrl != null) {
            setAPIClientEndpoint.execute(clientAuthServerUrl)
        }
        val userSubscriptionFeaturesConfig = getSecureSessionResponseToUserSubscriptionFeaturesConfigMapper.map(sessionInfo)
        userSubscriptionFeaturesConfigRepository.save(userSubscriptionFeaturesConfig)
        val assistantConfig = getSecureSessionResponseToAssistantConfigMapper.map(sessionInfo)
        assistantConfigRepository.save(assistantConfig)
        enableDevelopmentStatistics(sessionInfo.developmentStatisticsEnabled)
        sessionInfo.connectivityDiagnosticsConfig?.let {
            connectivityDiagnosticsRepository.setConnectivityDiagnosticsConfig(it)
        }
        userEventRepository.saveSendScreenSeenEnabled(sessionInfo.sendScreenSeenEnabled)
        val marketingCloudConfig = marketingCloudDTOConfigMapper.map(sessionInfo.marketingCloudConfig)
        marketingCloud.initIfNeeded(marketingCloudConfig)

        sessionInfo.fourthPlatformBaseUrl?.let { setFourthPlatformBaseUrl(it) }

        updatePalitagemConfig(sessionInfo.marketingCloudConfig)
        medallia.onLoggedIn()
    }

    // Synchronized on this Session, so two callers can't interleave the flag check, the
    // renewDeferred assignment and the return.
    @Synchronized
    fun startRenewSession(
        origin: SessionOrigin,
        isRenewForced: Boolean,
    ): Deferred<Unit, GetSessionInfoFailedException, Unit> {
        // The ongoing state is read before the claim below, so a forced call logged with
        // "Ongoing?: true" still goes on to start a second renew.
        val message = "Renew session info requested from: ${origin.eventName}, Ongoing?: ${renewInProgress.get()}"
        Logger.i("Session", message)
        bugSnagWrapper.leaveBreadcrumb(message)
        // Only the caller that flips the flag from false to true, or a forced caller, starts a
        // renew. While one is running, later non-forced callers skip this block and get the same
        // renewDeferred, so concurrent requests share one result.
        if (renewInProgress.compareAndSet(false, true) || isRenewForced) {
            // The deferred is created and stored before the job is queued, so this caller, and any
            // caller that joins before the job runs, gets a deferred right away.
            val ownDeferred = deferredFactory.build<Unit, GetSessionInfoFailedException, Unit>()
            renewDeferred = ownDeferred
            jobDispatcher.execute(JobConfig.networkConfig) {
                // Folds the renew tasks onto an already-resolved deferred with then, giving
                // resolved.then(t1).then(t2) for [t1, t2]. An empty task list leaves the resolved
                // deferred, so done runs at once and clears the flag.
                val deferred = renewSessionTaskProvider.tasks
                    .fold(deferredFactory.resolved<Unit, GetSessionInfoFailedException, Unit>(Unit)) { sessionDeferred, task ->
                        sessionDeferred.then(task) as Deferred<Unit, GetSessionInfoFailedException, Unit>
                    }
                deferred.done {
                    // The flag is cleared before ownDeferred is settled, so a done or fail
                    // callback that asks for a new renew starts one instead of joining the
                    // finished one.
                    renewInProgress.set(false)
                    ownDeferred.resolve(Unit)
                }.fail {
                    renewInProgress.set(false)
                    ownDeferred.reject(it)
                }
                if (isRenewForced) {
                    renewDeferred = deferred
                }
            }
        }
        return renewDeferred!!
    }

    // Runs the blocking login path on the calling thread. It throws
    // GetSessionInfoInvalidUserException or GetSessionInfoNavBarTabsException as
    // GetSessionInfoFailedException subtypes, and progressDeferred receives GETTING_SESSION first
    // and APP_IS_STARTING_UP after the response is applied.
    @Suppress("NestedBlockDepth")
    @Throws(GetSessionInfoFailedException::class, InterruptedException::class)
    open fun getSessionInfo(progressDeferred: Deferred<*, *, LoginProgress>) {
        progressDeferred.notify(LoginProgress.GETTING_SESSION)
        postLoginObserver.onStarted()
        // The measured time covers only the session request itself, between the two
        // loginStatusHistory calls.
        val begin = timeProvider.systemCurrentTimeMillis
        loginStatusHistory.onGetSessionInfoStarted()
        val sessionInfo = sessionApiClient.getSessionInfo()
        val spent = timeProvider.systemCurrentTimeMillis - begin
        loginStatusHistory.onGetSessionInfoEnded()
        Logger.i("Session", "Time spent login -> $spent")
        Logger.pt("PostLogin", "Time spent login", begin)

        // The user id is checked before anything is stored, so a rejected response leaves account,
        // tabs and configs untouched; the !! at the end relies on this check.
        if (!StringUtils.isStringNotNullNotEmptyAndNotEqualToNullString(sessionInfo.userId)) {
            throw GetSessionInfoInvalidUserException()
        }

        multiAccountRepository.onUserAccountLogged(
            sessionInfo.userId,
            sessionInfo.alias,
            sessionInfo.sessionCredential,
        )

        // runBlocking blocks this thread until the tab refresh finishes. A Left result aborts the
        // login after the account was recorded but before any config is applied.
        runBlocking {
            if (refreshBottomNavBarTabs().isLeft()) {
                throw GetSessionInfoNavBarTabsException()
            }
        }
        applySessionResponse(sessionInfo = sessionInfo)

        progressDeferred.notify(LoginProgress.APP_IS_STARTING_UP)

        sessionRequestDevelopmentAnalyticsTracker.trackSessionInfoOrigin(SessionOrigin.LOGIN)
        // Background-capable tasks are queued on the network dispatcher and not awaited, so their
        // failures never reach this method. The others run in list order here; only
        // LoginTaskException is caught and logged, while any other exception escapes and skips the
        // broadcast.
        for (task in loginTaskProvider.tasks) {
            if (task.canRunInBackground()) {
                jobDispatcher.execute(JobConfig.networkConfig) { task.execute() }
            } else {
                try {
                    task.execute()
                } catch (e: LoginTaskException) {
                    Logger.e("Session", e.message, e)
                }
            }
        }
        // Sent after every foreground login task has finished, though queued background tasks may
        // still be running.
        val loginCompletedIntent = Intent("com.elrefen.messenger.action.login_completed")
        localBroadcastManager.sendBroadcast(loginCompletedIntent)
        sessionLoginTracker.trackLogin(sessionInfo.userId!!)
    }

    // Listens for account deletion for as long as the app runs, and renews the logged account's
    // session info once when the app first comes to the foreground (with no account there is no
    // session: a login gets its own).
    open fun onApplicationStarted() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.elrefen.messenger.action.account_deleted")
        // Registers this same instance, which onApplicationStopped unregisters.
        localBroadcastManager.registerReceiver(this, intentFilter)

        // hasValidLoggedAccount is checked when the foreground promise resolves, not when this
        // method runs.
        lifecycleUpdateDispatcher.onceApplicationComesToForegroundPromise()
            .done { if (multiAccountRepository.hasValidLoggedAccount()) renewSessionInfo(SessionOrigin.FOREGROUND) }
    }

    // Unregisters the account-deleted receiver and cancels every notification posted through the
    // notification manager.
    open fun onApplicationStopped() {
        localBroadcastManager.unregisterReceiver(this)
        notificationManager.cancelAllNotifications()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the account-deleted action is handled; unlike closeSession it calls
        // removeCurrentAccount with ACCOUNT_DELETED.
        if (intent.action != null && intent.action == "com.elrefen.messenger.action.account_deleted") {
            multiAccountRepository.removeCurrentAccount(LogoutReason.ACCOUNT_DELETED)
        }
    }

    // Non-forced, so while a renew is running this returns that renew's shared deferred instead of
    // starting another.
    open fun renewSessionInfo(origin: SessionOrigin): Promise<Unit, GetSessionInfoFailedException, Unit> = startRenewSession(
        origin,
        isRenewForced = false,
    )

    companion object {
        const val zeroValue = 0
    }
}
