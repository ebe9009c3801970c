package com.elrefen.features

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.domain.AppRatingNotificationHandler
import com.elrefen.apprating.domain.ShouldDisplayAppRating
import com.elrefen.base.awaitUntil
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.consentsgathering.data.ConsentsGatheringRepository
import com.elrefen.consentsgathering.data.ConsentsGatheringStorage
import com.elrefen.consentsgathering.domain.SetConsentsGatheringIsRequiredByAppEvent_Factory
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.inappmessages.InAppMessagesIntentFactory_Factory
import com.elrefen.inappmessages.domain.InAppMessagesImagePreloader_Factory
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.InAppMessagesRepository_Factory
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler_Factory
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource_Factory
import com.elrefen.inappmessages.network.InAppMessagesApiClient_Factory
import com.elrefen.inappmessages.storage.InAppMessagesStorage_Factory
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator_Factory
import com.elrefen.inappmessages.domain.StoreInAppPushMessage_Factory
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory_Factory
import com.elrefen.inappmessages.push.PushInAppMessageHandler_Factory
import com.elrefen.inappmessages.push.PushInAppUrlBuilder_Factory
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerRepository_Factory
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerStorage_Factory
import com.elrefen.inbox.banner.domain.NotificationsDisabledBannerBusinessLogic_Factory
import com.elrefen.inbox.feed.data.InboxRepository_Factory
import com.elrefen.inbox.feed.data.NotificationDOToDomainMapper_Factory
import com.elrefen.inbox.feed.data.NotificationToDOMapper_Factory
import com.elrefen.inbox.feed.data.api.InboxApiClient_Factory
import com.elrefen.inbox.feed.data.cache.InboxCache_Factory
import com.elrefen.inbox.feed.data.db.InboxOrmliteStorage
import com.elrefen.inbox.feed.data.db.InboxStorage_Factory
import com.elrefen.inbox.feed.domain.InboxBusinessLogic_Factory
import com.elrefen.inbox.feed.domain.InboxLifecycleObserver_Factory
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler_Factory
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository_Factory
import com.elrefen.inbox.notifications.data.storage.ActiveNotificationsStorage_Factory
import com.elrefen.inbox.notifications.domain.RegisterActiveNotification
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo_Factory
import com.elrefen.maintenance.domain.MaintenanceBL
import com.elrefen.maintenance.data.api.MaintenanceApiClient
import com.elrefen.maintenance.data.MaintenanceRepository
import com.elrefen.maintenance.data.storage.MaintenanceStorage
import com.elrefen.marketingcloud.sdk.DisabledMarketingCloudSdk
import com.elrefen.messenger.appevent.AppEventsDispatcher_Factory
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister_Factory
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromHighway_Factory
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromPush_Factory
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.inappmessages.InAppMessagesExternalAdapterModule
import com.elrefen.messenger.inappmessages.push.ProcessNotificationAdapter_Factory
import com.elrefen.messenger.inappmessages.push.PushInAppMessagesMapper_Factory
import com.elrefen.messenger.inappmessages.push.TrackPushInAppMessageOpenedAdapter_Factory
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommActiveNotificationStorage_Factory
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository_Factory
import com.elrefen.messenger.mvno.ui.MvnoCommIntentFactory
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification_Factory
import com.elrefen.messenger.mvno.usecase.MvnoCommTrackingBusinessLogic_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommBlocked_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived_Factory
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule_ProvideMvnoCommPresenterFactory
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule_ProvideNotifyMvnoNotificationFactory
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule_ProvideShowMvnoNotifcationFactory
import com.elrefen.messenger.mvno.usecase.ioc.ProcessMvnoNotification
import com.elrefen.messenger.notifications.NotificationsIntentFactory_Factory
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider_Factory
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper_Factory
import com.elrefen.messenger.notifications.domain.ShowNotification_Factory
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates_Factory
import com.elrefen.messenger.users.interactor.GetUsersData
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.push.marketingCloud
import com.elrefen.push.pushHandler
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.statistics.businessevents.ApiBusinessEventsTracker
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker
import com.elrefen.statistics.businessevents.storage.BusinessEventsApiClient
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import com.elrefen.ui.utils.markdown.markwon.MarkwonForNotificationsProvider
import com.elrefen.usersettings.appevent.domain.usernameupdated.NotifyUsernameUpdatedEvent_Factory
import com.elrefen.usersettings.appevent.domain.usernameupdated.UsernameUpdatedEventBusinessLogic_Factory
import com.elrefen.usersettings.appevent.domain.usersettingschanged.NotifyUserSettingsChangedEvent_Factory
import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEventBusinessLogic_Factory
import com.elrefen.usersettings.appevent.data.AppEventsRepository_Factory
import com.elrefen.usersettings.appevent.data.AppEventsStorage_Factory
import com.elrefen.usersettings.data.UserSettingsRepository_Factory
import com.elrefen.usersettings.data.storage.UserSettingsStorage_Factory
import com.elrefen.usersettings.data.api.UserSettingsApiClient_Factory
import com.elrefen.usersettings.data.api.mapper.SettingsMapper_Factory
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError
import com.elrefen.usersettings.adapter.RefreshProfileData
import com.elrefen.maintenance.domain.util.RandomGenerator
import com.elrefen.maintenance.domain.GetNavigableSections
import com.google.firebase.messaging.RemoteMessage
import com.lordalin.platform.commons.coroutine.CancellableScope
import dagger.Lazy
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app events dispatcher with its handlers, built as the app graph builds them, taking events
 * from [appEvents] (the highway) and from pushes. Session and the users' data aren't in the graph
 * yet: their session renewals and data loads are recorded.
 */
internal class AppEventsGraph(val api: SignedInApi, appEvents: AppEvents, messages: InAppMessagesRepository, inForeground: () -> Boolean) {
    private val app = api.base.app
    val renewals = CopyOnWriteArrayList<SessionOrigin>()
    val consents = ConsentsGatheringRepository(ConsentsGatheringStorage(api.storage("consents_gathering")))
    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val wrapper = NotificationFrameworkWrapper_Factory.newInstance(app, notificationManager, ResourceProvider(app))
    private val analytics = MvnoCommAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()))
    private val businessEvents = MvnoCommBusinessEventsTracker(ApiBusinessEventsTracker(BusinessEventsApiClient(api.client), api.base.deferredFactory))
    private val tracking = MvnoCommTrackingBusinessLogic_Factory.newInstance(analytics)
    private val inbox = InboxNotificationHandler_Factory.newInstance(inboxLogic())
    private val processMvno = processMvno()
    val pushes = pushHandler(api, marketingCloud(api, DisabledMarketingCloudSdk(),
        ConfigChangeListener(api.json, { emptyList() }, { emptyList() }, { Observable.just(true) })), CancellableScope(Dispatchers.IO))

    val dispatcher = AppEventsDispatcher_Factory.newInstance(
        GetAppEventsFromHighway_Factory.newInstance(appEvents), GetAppEventsFromPush_Factory.newInstance(pushes), processMvno,
        AppRatingStorage(api.storage("app_rating")).let { AppRatingNotificationHandler(Lazy { it },
            ShouldDisplayAppRating(AppRatingRepository(it, AppRatingApiClient(api.client), TimeProvider()))) { true } },
        inbox, NotifyUsernameUpdatedEvent_Factory.newInstance(UsernameUpdatedEventBusinessLogic_Factory.newInstance(appEvents(), TimeProvider(),
            api.base.dispatcher, { inForeground() }, RefreshProfileData { api.base.deferredFactory.resolved(Unit) })),
        NotifyUserSettingsChangedEvent_Factory.newInstance(UserSettingsChangedEventBusinessLogic_Factory.newInstance(userSettings(), appEvents(),
            TimeProvider(), api.base.dispatcher)),
        object : RenewSession {
            override fun execute(origin: SessionOrigin) = api.base.deferredFactory.build<Unit, Exception, Unit>().also { renewals += origin }.resolve(Unit)
        },
        object : GetUsersData {
            override fun execute() = error("no user data is asked for here")
        },
        PushInAppMessageHandler_Factory.newInstance(app, InAppMessagesExternalAdapterModule().provideInForegroundAdapter(
            object : com.elrefen.messenger.util.InForeground() { override fun get() = inForeground() }),
            StoreInAppPushMessage_Factory.newInstance(messages), InAppMessagesIntentFactory_Factory.newInstance(),
            InAppMessageIdFactory_Factory.newInstance(), ProcessNotificationAdapter_Factory.newInstance(processMvno),
            PushInAppUrlBuilder_Factory.newInstance(), TrackPushInAppMessageOpenedAdapter_Factory.newInstance(
                TrackMvnoCommOpened_Factory.newInstance(businessEvents, tracking))),
        PushInAppMessagesMapper_Factory.newInstance(InAppMessagesUrlValidator_Factory.newInstance(app)),
        ForceRefreshMaintenanceInfo_Factory.newInstance(MaintenanceBL(CancellableScope(Dispatchers.Default),
            MaintenanceRepository(MaintenanceStorage(api.storage("global"), api.storage("user"), api.json),
                MaintenanceApiClient(api.client), TimeProvider(), api.base.deferredFactory, com.elrefen.maintenance.adapter.HasLoggedAccount { true }),
            api.tweaks(), api.lifecycle, api.base.dispatcher, RandomGenerator(), GetNavigableSections { flowOf(emptyList()) })),
        SetConsentsGatheringIsRequiredByAppEvent_Factory.newInstance(consents))

    /** Hands the push to the push service's handler, as Firebase Messaging does. */
    fun push(type: String, uuid: String, payload: JSONObject) = pushes.onMessageReceived(RemoteMessage(Bundle().apply {
        putString("type", type); putString("uuid", uuid); putString("payload", payload.toString())
    }))

    private fun appEvents() = AppEventsRepository_Factory.newInstance(AppEventsStorage_Factory.newInstance(api.storage("app_events")))

    private fun userSettings() = UserSettingsRepository_Factory.newInstance(
        UserSettingsApiClient_Factory.newInstance(api.client, SettingsMapper_Factory.newInstance()),
        UserSettingsStorage_Factory.newInstance(api.storage("user_settings"), api.base.dispatcher, { 1 }, TimeProvider()),
        { false }, SettingsMapper_Factory.newInstance(), api.base.deferredFactory, ShouldForceGetUserSettingsError(api.tweaks()))

    private fun inboxLogic() = InboxBusinessLogic_Factory.newInstance(
        InboxRepository_Factory.newInstance(InboxApiClient_Factory.newInstance(api.client),
            InboxStorage_Factory.newInstance(api.storage("inbox"),
                InboxOrmliteStorage({ error("the inbox's database isn't read here") }, OrmLiteWrapperProvider(), DatabaseDisabledDispatcher(), StoragesLockStatus()),
                NotificationToDOMapper_Factory.newInstance(api.json), TimeProvider()),
            InboxCache_Factory.newInstance(), TimeProvider(), object : ConnectionMonitor {
                override fun isConnected() = true
                override fun addConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
                override fun removeConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
            }, NotificationDOToDomainMapper_Factory.newInstance(api.json)),
        api.base.dispatcher, RegisterActiveNotification(ActiveNotificationsRepository_Factory.newInstance(
            ActiveNotificationsStorage_Factory.newInstance(api.storage("inbox"))), api.base.dispatcher), { Observable.just(true) },
        NotificationsDisabledBannerBusinessLogic_Factory.newInstance(NotificationsDisabledBannerRepository_Factory.newInstance(
            NotificationsDisabledBannerStorage_Factory.newInstance(api.storage("inbox"))), api.base.dispatcher),
        InboxLifecycleObserver_Factory.newInstance { false }, { true })

    private fun processMvno(): ProcessMvnoNotification {
        val module = MvnoModule()
        val repository = MvnoCommRepository_Factory.newInstance(MvnoCommActiveNotificationStorage_Factory.newInstance(
            app.getSharedPreferences("mvno", Context.MODE_PRIVATE)))
        val presenter = MvnoModule_ProvideMvnoCommPresenterFactory.provideMvnoCommPresenter(module, app,
            MvnoCommIntentFactory(app, NotificationsIntentFactory_Factory.newInstance()), GlideImageLoader(app, GlideMapper()),
            NotificationBuilderProvider_Factory.newInstance(app), api.base.dispatcher, api.base.deferredFactory,
            MvnoModule_ProvideNotifyMvnoNotificationFactory.provideNotifyMvnoNotification(module, repository,
                ShowNotification_Factory.newInstance(NotificationsStates_Factory.newInstance(), wrapper)),
            CancelMvnoNotification_Factory.newInstance(repository, wrapper), MarkwonForNotificationsProvider(ResourceProvider(app)))
        val received = TrackMvnoCommReceived_Factory.newInstance(analytics, businessEvents, tracking)
        val show = MvnoModule_ProvideShowMvnoNotifcationFactory.provideShowMvnoNotifcation(module, presenter, api.base.deferredFactory,
            received, TrackMvnoCommBlocked_Factory.newInstance(analytics, businessEvents, tracking), wrapper)
        return ProcessMvnoNotification(show, inbox, object : HasLoggedAccount { override fun get() = true }, received)
    }
}

/** The in-app messages' repository, as the app's graph builds it (one per account). */
fun inAppMessages(api: SignedInApi): InAppMessagesRepository = InAppMessagesRepository_Factory.newInstance(
    InAppMessagesStorage_Factory.newInstance(api.storage("inapp"), api.base.dispatcher, api.base.deferredFactory),
    InAppMessagesApiClient_Factory.newInstance(api.client), api.base.deferredFactory, api.base.dispatcher,
    InMemoryDataSource_Factory.newInstance(api.base.deferredFactory),
    ExternalDataSourceHandler_Factory.newInstance(emptyList(), api.base.deferredFactory),
    InAppMessagesImagePreloader_Factory.newInstance(GlideImageLoader(api.base.app, GlideMapper()), api.base.app),
    InAppMessageIdFactory_Factory.newInstance())

@RunWith(RobolectricTestRunner::class)
class AppEventsTest {
    private lateinit var appEvents: AppEvents
    private val api = SignedInApi(JSONObject(), extra = { socket ->
        listOf(AppEvents({ "test" }, { listOf("config_changed", "consents_gathering") }, json, socket, credentials).also { appEvents = it })
    }) { AppEventsTypeAdapterRegister_Factory.newInstance().register(it) }
    private val messages = inAppMessages(api)
    private var foreground = true
    private val graph = AppEventsGraph(api, appEvents, messages, { foreground })

    @After
    fun close() = api.close()

    @Test
    fun eachEventReachesItsHandlerOnceWhicheverWayItCame() {
        graph.dispatcher.start()
        awaitUntil { api.backend.sessions.any { it.capabilities.containsKey("appEvents.2") } }
        assertEquals(false, runBlocking { graph.consents.isConsentGatheringAppEventRequired().first() })

        graph.push("consents_gathering", "e-1", JSONObject())
        api.backend.pushAppEvent("anna", "consents_gathering", "e-1", JSONObject())
        awaitUntil { runBlocking { graph.consents.isConsentGatheringAppEventRequired().first() } }
        assertTrue(runBlocking { graph.consents.isConsentGatheringAppEventRequired().first() })

        // A config change renews the session, telling the way it came.
        api.backend.pushAppEvent("anna", "config_changed", "e-2", JSONObject())
        graph.push("config_changed", "e-3", JSONObject())
        graph.push("config_changed", "e-3", JSONObject())
        awaitUntil { graph.renewals.size == 2 }
        Thread.sleep(200)
        assertEquals(setOf(SessionOrigin.HIGHWAY_CONFIG_CHANGED, SessionOrigin.PUSH_NOTIFICATION_CONFIG_CHANGED), graph.renewals.toSet())
        assertEquals(2, graph.renewals.size)
    }

    @Test
    fun aSilentInAppPushIsOnlyKeptAndOneWithoutAnInAppLinkIsDropped() {
        foreground = false
        graph.dispatcher.start()
        graph.push("push_inapp", "e-1", JSONObject().put("url", "https://elrefen.example/offers/w1").put("token", "promo:w1").put("title", "Offers"))
        graph.push("push_inapp", "e-2", JSONObject().put("url", "https://elrefen.example/inapp/w2").put("token", "promo:w2").put("silent", true))
        var kept: String? = null
        awaitUntil { messages.getPendingPushInAppMessageId().done { kept = it.id }.let { kept != null } }
        assertEquals("w2", kept)
        Thread.sleep(200)
        assertEquals(0, shadowOf(graph.notificationManager).activeNotifications.size)
        assertEquals(null, shadowOf(api.base.app).nextStartedActivity)
    }
}
