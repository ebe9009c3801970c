package com.elrefen.push

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.ProcessUtils
import com.elrefen.appconsents.UserCentricsConsentsManager
import com.elrefen.base.awaitUntil
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.common.concurrent.jobschedule.workmanager.ConstraintsWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.DataWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerJobScheduler
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkRequestBuilderProvider
import com.elrefen.core.firebase.data.FirebaseRepository
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.IsFirebaseInitialized
import com.elrefen.core.push.PushParser
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.evtavo.EvtaVo
import com.elrefen.evtavo.sdk.DisabledEvtaVoSdk
import com.elrefen.ioc.ApplicationInjectionComponentProvider
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.liveperson.sdk.DisabledLivePersonSdk
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.marketingcloud.MarketingCloudStaticConfig
import com.elrefen.marketingcloud.data.MarketingCloudRepository
import com.elrefen.marketingcloud.data.storage.IsSdkEnabledByDefault
import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage
import com.elrefen.marketingcloud.domain.*
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk
import com.elrefen.messenger.appevent.AppEventMessage
import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromPush_Factory
import com.elrefen.messenger.config.ioc.SetPushRegistrationInteractor_Factory
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.marketingcloud.GetInstallationIdAdapter
import com.elrefen.messenger.marketingcloud.GetMarketingCloudStaticConfigAdapter
import com.elrefen.messenger.marketingcloud.MarketingCloudConfigDTO
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper
import com.elrefen.messenger.marketingcloud.StatsSampleRateObserverImpl
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.notifications.PushNotificationSelector_Factory
import com.elrefen.messenger.notifications.data.PushConfigSharedPreferencesStorage_Factory
import com.elrefen.messenger.notifications.data.PushRepository_Factory
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.messenger.notifications.fcm.FcmPushHandler_Factory
import com.elrefen.messenger.notifications.fcm.FcmPushHandler
import com.elrefen.messenger.notifications.fcm.PushExternalFramework
import com.elrefen.messenger.notifications.fcm.config.ioc.GetFCMConfigInteractor_Factory
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository_Factory
import com.elrefen.messenger.notifications.fcm.config.storage.SharedPreferencesFCMConfigStorage_Factory
import com.elrefen.messenger.notifications.fcm.domain.InitializePushes
import com.elrefen.messenger.notifications.fcm.domain.PushBL
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush_Factory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToExternalPushSenders_Factory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush_Factory
import com.elrefen.messenger.notifications.fcm.ioc.PushApiClientImpl_Factory
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler_Factory
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.PushReceivedPerformanceAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEvent
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker
import com.elrefen.statistics.businessevents.Stat
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.axiros.Axiros
import com.elrefen.axiros.sdk.DisabledAxirosSdk
import com.elrefen.json.MoshiJson
import com.google.firebase.messaging.RemoteMessage
import com.lordalin.platform.commons.coroutine.CancellableScope
import dagger.Lazy
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.PromiseError2
import OKL.AppInjectionComponent
import stubs.elrefen.PushEndpoints
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.evtavo.adapter.IsSDKAccepted
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import javax.inject.Provider

/** The application, with the app graph's getters that the push service and the push task use. */
class PushApp : Application(), ApplicationInjectionComponentProvider {
    val graph = mutableMapOf<String, Any>()
    override fun getInjectionComponent(): AppInjectionComponent =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationInjectionComponent::class.java)) { _, method, _ ->
            graph[method.name]
        } as AppInjectionComponent
}

/** The device's Firebase Messaging (which doesn't run here): the token it last gave the app. */
private class Device(private val deferredFactory: DeferredFactory) : PushExternalFramework {
    @Volatile var token = "fcm-1"
    override fun getToken(): Promise<String, Exception, Void> = deferredFactory.build<String, Exception, Void>().resolve(token)
    override fun isPushFrameworkAvailableInTheDevice() = true
    override suspend fun deleteToken() = Unit
    override fun deleteTokenSync() = Unit
}

/** Push registration and routing, built as the app graph builds them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushApp::class)
class PushTest {
    private lateinit var configChanges: ConfigChangeListener
    private val api = SignedInApi(JSONObject(), extra = {
        listOf(ConfigChangeListener(json, { emptyList() }, { emptyList() }, { Observable.just(true) }).also { configChanges = it })
    })
    private val backend = PushEndpoints().register(api.backend)
    private val base = api.base
    private val app = RuntimeEnvironment.getApplication() as PushApp
    private val device = Device(base.deferredFactory)
    private var loggedIn = true
    private val fcmConfig = FCMConfigRepository_Factory.newInstance(
        SharedPreferencesFCMConfigStorage_Factory.newInstance(base.deferredFactory, base.dispatcher, api.storage("fcm")))
    private val scope = CancellableScope(Dispatchers.IO)
    private val marketingSdk = RecordingMarketingCloudSdk()
    private val marketingCloud = marketingCloud(api, marketingSdk, configChanges)
    private val pushHandler = pushHandler(api, marketingCloud, scope)
    private val livePerson = pushHandler.livePerson
    private val evtaVo = pushHandler.evtaVo
    private val initializePushes: InitializePushes

    init {
        // The device is online: WorkManager runs network work only on a validated network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // An earlier test's WorkManager and work go first.
        WorkManagerImpl.getInstance()?.run { cancelAllWork().result.get(); pruneWork().result.get() }
        WorkManagerImpl.setDelegate(null)
        // Robolectric's process name differs from the app's, which WorkManager takes for a secondary process.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executor { it.run() })
            .setDefaultProcessName(ProcessUtils.getProcessName(app)!!).build())
        val jobScheduler: JobScheduler = WorkManagerJobScheduler(WorkManagerWrapper(app), WorkRequestBuilderProvider(),
            Provider { ConstraintsWrapper.Builder() }, Provider { DataWrapper.Builder() })
        val scheduler = NonAuthenticatedPushSubscribeTaskScheduler_Factory.newInstance(jobScheduler, base.dispatcher)
        val consents = UserCentricsConsentsManager(app, scope).also { it.init() }
        val pushBL = PushBL(PushApiClientImpl_Factory.newInstance(api.client), GetFCMConfigInteractor_Factory.newInstance(fcmConfig),
            TimeProvider(), SetPushRegistrationInteractor_Factory.newInstance(fcmConfig),
            PushRepository_Factory.newInstance(PushConfigSharedPreferencesStorage_Factory.newInstance(api.storage("push"))),
            base.dispatcher, device, PromiseBackOffDispatcher(base.dispatcher, base.deferredFactory),
            SubscribeToExternalPushSenders_Factory.newInstance(livePerson, marketingCloud, evtaVo),
            IsFirebaseEnabled(consents, IsFirebaseInitialized(FirebaseRepository())), Dispatchers.IO, scheduler)
        initializePushes = InitializePushes(pushBL, object : HasLoggedAccount { override fun get() = loggedIn },
            SubscribeToAuthenticatedPush_Factory.newInstance(pushBL, PushNotificationSelector_Factory.newInstance()),
            SubscribeToNonAuthenticatedPush_Factory.newInstance(scheduler))
        app.graph["getPushSubscribeTaskComponent"] = object : NonAuthenticatedPushSubscribeTask.NonAuthenticatedPushSubscribeTaskInjector {
            override fun inject(target: NonAuthenticatedPushSubscribeTask) {
                target.pushBL = pushBL
                target.jobDispatcher = base.dispatcher
            }
        }
        app.graph["getGcmIntentServiceComponent"] = object : FcmIntentService.FcmIntentServiceComponent {
            override fun inject(target: FcmIntentService) {
                target.fcmPushHandler = pushHandler
                target.initializePushes = initializePushes
            }
        }
    }

    @After
    fun tearDown() {
        api.close()
        // The work database outlives the test: leave no work for the next one.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        WorkManagerImpl.setDelegate(null)
    }

    private val service by lazy { Robolectric.buildService(FcmIntentService::class.java).create().get() }

    @Test
    fun aLoggedInDeviceSubscribesAuthenticatedAndANewTokenSubscribesAgain() {
        initializePushes()
        awaitUntil { backend.subscriptions.containsKey("fcm-1") }
        assertEquals("anna", backend.subscriptions.getValue("fcm-1").account)
        assertEquals("store", backend.subscriptions.getValue("fcm-1").application)
        assertTrue(backend.subscriptions.getValue("fcm-1").eventTypes.contains("mvno_comm_2"))
        awaitUntil { fcmConfig.get().isRegistered }
        assertTrue(fcmConfig.get().isRegistered)

        device.token = "fcm-2"
        service.onNewToken("fcm-2")
        awaitUntil { backend.subscriptions.containsKey("fcm-2") }
        assertEquals(listOf("subscribe fcm-1", "subscribe fcm-2"), backend.calls)
    }

    @Test
    fun aLoggedOutDeviceSubscribesNonAuthenticatedAndTheTaskTriesAgainWhenRefused() {
        loggedIn = false
        backend.busyFor.set(1)
        initializePushes()
        awaitUntil { backend.subscriptions.containsKey("fcm-1") }
        assertEquals(listOf("subscribeNonAuthenticated refused", "subscribeNonAuthenticated fcm-1"), backend.calls)
        assertEquals(null, backend.subscriptions.getValue("fcm-1").account)
        assertEquals(listOf("mvno_comm_2", "maintenance_update"), backend.subscriptions.getValue("fcm-1").eventTypes)
    }

    @Test
    fun pushesGoToMarketingCloudOrBecomeAppEvents() {
        marketingCloud.init(app)
        marketingCloud.initIfNeeded(MarketingCloudDTOConfigMapper().map(MarketingCloudConfigDTO("contact-anna", true)))
        val events = mutableListOf<AppEventMessage>()
        GetAppEventsFromPush_Factory.newInstance(pushHandler)().subscribe { events += it }

        service.onMessageReceived(push("_sid" to "SFMC", "alert" to "New offer"))
        service.onMessageReceived(push("type" to "app_rating", "uuid" to "e-1", "payload" to "{\"timestamp\":1700000000}"))
        awaitUntil { events.isNotEmpty() }
        assertTrue(marketingSdk.handled.contains("New offer"))
        assertEquals("e-1", events.single().uuid)
        assertEquals(1700000000L, (events.single().messageDTO as AppRatingMessageDTO).timestamp)
    }

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    private class RecordingMarketingCloudSdk : MarketingCloudSdk {
        val handled = java.util.concurrent.CopyOnWriteArrayList<String>()
        override fun init(application: Application, config: MarketingCloudStaticConfig, notificationPendingIntent: GetNotificationPendingIntent) {}
        override fun setContactKey(contactKey: String) {}
        override fun setAttribute(key: String, value: String) {}
        override fun setPushToken(token: String) {}
        override fun setPushEnabled(enabled: Boolean) {}
        override fun isMarketingCloudPush(data: Map<String, String>) = data["_sid"] == "SFMC"
        override fun handlePush(data: Map<String, String>) { handled += data["alert"] }
        override fun trackPageView(screenName: String) {}
    }
}

/** Marketing Cloud over [sdk], as the app graph builds it. */
fun marketingCloud(api: SignedInApi, sdk: MarketingCloudSdk, configChanges: ConfigChangeListener): MarketingCloud {
    val repository = MarketingCloudRepository(MarketingCloudStorage(api.storage("marketing_cloud"), IsSdkEnabledByDefault()), Dispatchers.Unconfined)
    val stats = object : BusinessEventsTracker {
        override fun trackAuthenticated(vararg businessEvents: BusinessEvent) = throw AssertionError()
        override fun trackNonAuthenticated(vararg businessEvents: BusinessEvent) = throw AssertionError()
        override fun trackNonAuthenticatedStat(stat: Stat): Promise<Unit, PromiseError2, Unit> =
            api.base.deferredFactory.build<Unit, PromiseError2, Unit>().resolve(Unit)
    }
    val config = ListenToConfigChanges(configChanges, api.json)
    return MarketingCloud(sdk, object : GetNotificationPendingIntent {
        override fun invoke(notificationId: String, notificationUrl: String?) = throw AssertionError()
    }, GetMarketingCloudStaticConfigAdapter(), GetInstallationIdAdapter(object : com.elrefen.android.SystemInformationProvider {
        override fun getUniqueDeviceId() = "device-7"
        override fun getUserAgent() = "test"
    }), SetContactKey(repository), GetContactKey(repository), SetIsSdkEnabled(repository), IsSdkEnabled(repository),
        IsFeatureEnabled(), SetStatsSampleRate(repository), GetStatsSampleRate(repository), ClearConfig(repository),
        Dispatchers.Unconfined, Dispatchers.Unconfined, CancellableScope(Dispatchers.Unconfined),
        MarketingCloudBusinessEventsTracker(stats), StatsSampleRateObserverImpl(config), Lazy { object : com.elrefen.marketingcloud.GetPushToken {
            override suspend fun invoke(): String? = null
        } })
}

/** The push handler, as the app graph builds it: pushes the SDKs don't take become app events. */
fun pushHandler(api: SignedInApi, marketingCloud: MarketingCloud, scope: CancellableScope): FcmPushHandler {
    val livePerson = LivePerson(DisabledLivePersonSdk(), IsLivePersonEnabled(LivePersonRepository(
        LivePersonStorage(api.storage("liveperson")), api.tweaks(), LivePersonApiClient(api.client))),
        Lazy { com.elrefen.liveperson.adapter.GetPushToken { null } }, {}, {}, scope)
    val evtaVo = EvtaVo(object : IsSDKAccepted { override fun invoke() = true }, DisabledEvtaVoSdk())
    return FcmPushHandler_Factory.newInstance(PushParser(api.json), UserInfo(null),
        PushReceivedPerformanceAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder())), evtaVo, api.base.dispatcher, marketingCloud, Axiros(DisabledAxirosSdk()), livePerson)
}
