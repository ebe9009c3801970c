/*
 * Builds and holds the app's push objects, wiring each one from the constructor's dependencies.
 * Some objects are built with the graph: the SDK wrappers, the operator comms' trackers and
 * repository, and fcmPushHandler. The registration objects are lazy and are built on first read,
 * which also reads appConsentsManager() at that moment. The MVNO trackers, mvnoCommRepository and
 * cancelMvnoNotification are single instances. They are shared by the tracking use cases, by every
 * presenter that processMvnoNotification builds and by the dismissed-notification receiver. The
 * get*Component methods return injectors that copy these shared instances into Android components
 * the system creates.
 */
package com.elrefen.messenger.notifications.ioc

import android.content.Context
import android.content.SharedPreferences
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.axiros.Axiros
import com.elrefen.axiros.sdk.DisabledAxirosSdk
import com.elrefen.axiros.sdk.ioc.AxirosSdkModule
import com.elrefen.core.adapter.evtavo.IsSDKAcceptedAdapter
import com.elrefen.evtavo.sdk.DisabledEvtaVoSdk
import com.elrefen.evtavo.sdk.ioc.EvtaVoSdkModule
import com.elrefen.optinout.IsManagedSdkAccepted
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.firebase.FirebaseMessagingWrapper
import com.elrefen.core.firebase.InitFirebase
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.IsFirebaseInitialized
import com.elrefen.core.firebase.data.FirebaseRepository
import com.elrefen.core.push.PushParser
import com.elrefen.deferred.DeferredFactory
import com.elrefen.evtavo.EvtaVo
import com.elrefen.json.MoshiJson
import com.elrefen.liveperson.LivePerson
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.messenger.config.ioc.SetPushRegistrationInteractor
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommActiveNotificationStorage
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.core.util.ResourceProvider
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler
import com.elrefen.messenger.mvno.ui.MvnoCommIntentFactory
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommBlocked
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule
import com.elrefen.messenger.mvno.usecase.ioc.ProcessMvnoNotification
import com.elrefen.messenger.notifications.NotificationsIntentFactory
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider
import com.elrefen.messenger.notifications.domain.ShowNotification
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates
import com.elrefen.ui.utils.markdown.markwon.MarkwonForNotificationsProvider
import com.elrefen.messenger.mvno.usecase.MvnoCommTrackingBusinessLogic
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommDeferredOpened
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened
import com.elrefen.messenger.notifications.PushNotificationSelector
import com.elrefen.messenger.notifications.data.PushConfigSharedPreferencesStorage
import com.elrefen.messenger.notifications.data.PushRepository
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper
import com.elrefen.messenger.notifications.fcm.DefaultPushExternalFramework
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.messenger.notifications.fcm.FcmPushHandler
import com.elrefen.messenger.notifications.fcm.PushExternalFrameworkForTests
import com.elrefen.messenger.notifications.fcm.config.ioc.GetFCMConfigInteractor
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository
import com.elrefen.messenger.notifications.fcm.config.storage.SharedPreferencesFCMConfigStorage
import com.elrefen.messenger.notifications.fcm.data.FirebaseMessagingTokenRepository
import com.elrefen.messenger.notifications.fcm.data.storage.FirebaseMessagingTokenStorage
import com.elrefen.messenger.notifications.fcm.domain.InitializePushes
import com.elrefen.messenger.notifications.fcm.domain.PushBL
import com.elrefen.messenger.core.ioc.MessengerLegacyModule_ProvideGcmManagerFactory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToExternalPushSenders
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush
import com.elrefen.messenger.notifications.fcm.ioc.FcmModule
import com.elrefen.messenger.notifications.fcm.ioc.PushApiClientImpl
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.util.GooglePlayUtils
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker
import com.elrefen.statistics.analytics.PushReceivedPerformanceAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers
import com.elrefen.messenger.core.ioc.MessengerLegacyModule
import com.elrefen.messenger.config.ioc.ConfigModule
import com.elrefen.messenger.config.ioc.ConfigModule_ProvideGetGCMConfigFactory
import com.elrefen.messenger.config.ioc.ConfigModule_ProvideSetPushRegisteredFactory

/**
 * The push part of the app graph, as FcmModule, MvnoModule and the notifications' modules bind
 * it, one for the app: the push registration (PushBL, with the device's push framework), the
 * push service's routing to the SDKs and the app events, and the operator communications'
 * notifications with their tracking (each comm is told to the backend once).
 */
class PushGraph(
    private val context: Context,
    private val apiClient: ApiClient,
    json: MoshiJson,
    private val keyValueStorage: KeyValueStorage,
    globalPreferences: SharedPreferences,
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher,
    private val hasLoggedAccount: HasLoggedAccount,
    private val appConsentsManager: () -> AppConsentsManager,
    private val firebaseRepository: FirebaseRepository,
    private val applicationScope: CancellableScope,
    private val nonAuthenticatedPushSubscribeTaskScheduler: NonAuthenticatedPushSubscribeTaskScheduler,
    private val notificationFrameworkWrapper: NotificationFrameworkWrapper,
    analyticsTracker: AnalyticsTracker,
    businessEventsTracker: BusinessEventsTracker,
    userInfo: UserInfo,
    isManagedSdkAccepted: IsManagedSdkAccepted,
    private val marketingCloud: MarketingCloud,
    private val livePerson: LivePerson,
) {
    /** The SDKs that send pushes of their own (besides the chat and Marketing Cloud), one each for the app: the app's start takes them from here. */
    val evtaVo = EvtaVo(IsSDKAcceptedAdapter(isManagedSdkAccepted), EvtaVoSdkModule().provideEvtaVo(DisabledEvtaVoSdk()))
    /**
     * Built like evtaVo: the SDK module's provider is handed a disabled SDK and returns the one
     * used. fcmPushHandler gets this same instance.
     */
    val axiros = Axiros(AxirosSdkModule().provideAxirosSdk(DisabledAxirosSdk()))

    /**
     * These four are single instances for the graph. The business-events tracker goes to the open,
     * received and blocked trackers and to the dismissed receiver, so all of them report through
     * one object.
     */
    private val mvnoCommBusinessEventsTracker = MvnoCommBusinessEventsTracker(businessEventsTracker)
    private val mvnoCommAnalyticsTracker = MvnoCommAnalyticsTracker(analyticsTracker)
    /**
     * Shared by TrackMvnoCommOpened, TrackMvnoCommDeferredOpened, TrackMvnoCommReceived and
     * TrackMvnoCommBlocked, so any bookkeeping it keeps spans all four.
     */
    private val mvnoCommTracking = MvnoCommTrackingBusinessLogic(mvnoCommAnalyticsTracker)
    /**
     * Backed by globalPreferences, so the stored active notifications live outside
     * keyValueStorage. The cancel use case and the notify step of every processMvnoNotification
     * call read the same repository.
     */
    private val mvnoCommRepository = MvnoCommRepository(MvnoCommActiveNotificationStorage(globalPreferences))

    /**
     * The same instance goes to every presenter and to the dismissed receiver, so a cancel from
     * either side works on one repository.
     */
    val cancelMvnoNotification = CancelMvnoNotification(mvnoCommRepository, notificationFrameworkWrapper)
    val trackMvnoCommOpened = TrackMvnoCommOpened(mvnoCommBusinessEventsTracker, mvnoCommTracking)
    val trackMvnoCommDeferredOpened = TrackMvnoCommDeferredOpened(mvnoCommBusinessEventsTracker, mvnoCommTracking)

    /** Firebase, started once the user consents to it (the app's start runs it); it and the registration take the consents when first used. */
    val initFirebase by lazy { InitFirebase(context, applicationScope, appConsentsManager(), firebaseRepository) }
    /**
     * Built eagerly with the graph, unlike pushBL. It shares the evtaVo, axiros, livePerson and
     * marketingCloud instances that the rest of the graph uses.
     */
    val fcmPushHandler = FcmPushHandler(PushParser(json), userInfo, PushReceivedPerformanceAnalyticsTracker(analyticsTracker), evtaVo,
        jobDispatcher, marketingCloud, axiros, livePerson)

    /** The push registration, one for the app: the session's config writes what the push part reads. */
    val fcmConfigRepository by lazy { FCMConfigRepository(SharedPreferencesFCMConfigStorage(deferredFactory, jobDispatcher, keyValueStorage)) }
    /**
     * Lazy, so it is built on first read, either through initializePushes or through the subscribe
     * task's injector. appConsentsManager() is called only at that point.
     */
    val pushBL: PushBL by lazy {
        // One instance is passed to the framework, to the messaging wrapper and to the manager
        // below, so all three check Firebase the same way.
        val isFirebaseEnabled = IsFirebaseEnabled(appConsentsManager(), IsFirebaseInitialized(firebaseRepository))
        // The module's provider is given both the device framework and the test framework and
        // returns the one pushBL works with. The device framework runs its work on
        // applicationScope with Dispatchers.IO.
        val pushExternalFramework = FcmModule().providePushExternalFramework(
            DefaultPushExternalFramework(GooglePlayUtils(context), deferredFactory, isFirebaseEnabled,
                FirebaseMessagingTokenRepository(FirebaseMessagingWrapper(isFirebaseEnabled), FirebaseMessagingTokenStorage(keyValueStorage)),
                applicationScope, Dispatchers.IO),
            PushExternalFrameworkForTests(deferredFactory))
        // One ConfigModule serves both config providers. fcmConfigRepository backs both the getter
        // and the setter, so what the manager writes it reads back from the same store.
        val configModule = ConfigModule()
        // Reading fcmConfigRepository here forces that lazy value too. The same
        // nonAuthenticatedPushSubscribeTaskScheduler also goes to SubscribeToNonAuthenticatedPush
        // in initializePushes, so both paths schedule through one scheduler.
        MessengerLegacyModule_ProvideGcmManagerFactory.provideGcmManager(MessengerLegacyModule(),
            FcmModule().providePushApiClient(PushApiClientImpl(apiClient)),
            ConfigModule_ProvideGetGCMConfigFactory.provideGetGCMConfig(configModule, GetFCMConfigInteractor(fcmConfigRepository)), TimeProvider(),
            ConfigModule_ProvideSetPushRegisteredFactory.provideSetPushRegistered(configModule, SetPushRegistrationInteractor(fcmConfigRepository)),
            PushRepository(PushConfigSharedPreferencesStorage(keyValueStorage)), jobDispatcher,
            pushExternalFramework, PromiseBackOffDispatcher(jobDispatcher, deferredFactory),
            SubscribeToExternalPushSenders(livePerson, marketingCloud, evtaVo), isFirebaseEnabled, Dispatchers.IO,
            nonAuthenticatedPushSubscribeTaskScheduler)
    }
    /**
     * Reading this forces pushBL. The authenticated subscriber wraps that same pushBL with a new
     * PushNotificationSelector.
     */
    val initializePushes by lazy {
        InitializePushes(pushBL, hasLoggedAccount, SubscribeToAuthenticatedPush(pushBL, PushNotificationSelector()),
            SubscribeToNonAuthenticatedPush(nonAuthenticatedPushSubscribeTaskScheduler))
    }

    /**
     * The operator comms that come as app events, as MvnoModule binds them: each shows its notification
     * (opening its link when tapped) or, for a silent one, updates the inbox.
     */
    fun processMvnoNotification(inboxNotificationHandler: InboxNotificationHandler, notificationsStates: NotificationsStates): ProcessMvnoNotification {
        // Each call builds a new module, presenter and trackers. Only the graph's shared fields
        // (the repository, the business-events tracker, the tracking logic and
        // cancelMvnoNotification) are reused across calls.
        val module = MvnoModule()
        // The notify step writes to the shared mvnoCommRepository. Its ShowNotification reads the
        // caller's notificationsStates, so a disabled state there applies to these notifications.
        val presenter = module.provideMvnoCommPresenter(context, MvnoCommIntentFactory(context, NotificationsIntentFactory()),
            GlideImageLoader(context, GlideMapper()), NotificationBuilderProvider(context), jobDispatcher, deferredFactory,
            module.provideNotifyMvnoNotification(mvnoCommRepository, ShowNotification(notificationsStates, notificationFrameworkWrapper)),
            cancelMvnoNotification, MarkwonForNotificationsProvider(ResourceProvider(context)))
        // One instance is passed both to the show step and to ProcessMvnoNotification, so both
        // paths record receipt through the same tracker.
        val received = TrackMvnoCommReceived(mvnoCommAnalyticsTracker, mvnoCommBusinessEventsTracker, mvnoCommTracking)
        val show = module.provideShowMvnoNotifcation(presenter, deferredFactory, received,
            TrackMvnoCommBlocked(mvnoCommAnalyticsTracker, mvnoCommBusinessEventsTracker, mvnoCommTracking), notificationFrameworkWrapper)
        // hasLoggedAccount is the same use case that initializePushes uses to choose between the
        // authenticated and non-authenticated subscription.
        return ProcessMvnoNotification(show, inboxNotificationHandler, hasLoggedAccount, received)
    }

    /**
     * A new injector object is made per call, but it only copies the graph's shared instances into
     * the service.
     */
    fun getGcmIntentServiceComponent(): FcmIntentService.FcmIntentServiceComponent =
        object : FcmIntentService.FcmIntentServiceComponent {
            // Assigning initializePushes here builds pushBL and fcmConfigRepository if nothing has
            // read them yet.
            override fun inject(target: FcmIntentService) {
                target.fcmPushHandler = fcmPushHandler
                target.initializePushes = initializePushes
            }
        }

    /**
     * The scheduled subscribe task gets the same pushBL as the service and the authenticated
     * subscriber.
     */
    fun getPushSubscribeTaskComponent(): NonAuthenticatedPushSubscribeTask.NonAuthenticatedPushSubscribeTaskInjector =
        object : NonAuthenticatedPushSubscribeTask.NonAuthenticatedPushSubscribeTaskInjector {
            override fun inject(target: NonAuthenticatedPushSubscribeTask) {
                // Forces the lazy pushBL, reading the consents, when the task is injected before
                // anything else has needed it.
                target.pushBL = pushBL
                target.jobDispatcher = jobDispatcher
            }
        }

    /**
     * The receiver gets the same cancel use case and business-events tracker that the presenters
     * and the open trackers use.
     */
    fun getMvnoNotificationDismissedBroadcastReceiver(): MvnoNotificationDismissedBroadcastReceiver.MvnoNotificationDismissedBroadcastReceiverComponent =
        object : MvnoNotificationDismissedBroadcastReceiver.MvnoNotificationDismissedBroadcastReceiverComponent {
            override fun inject(target: MvnoNotificationDismissedBroadcastReceiver) {
                target.cancelMvnoNotification = cancelMvnoNotification
                target.mvnoCommBusinessEventsTracker = mvnoCommBusinessEventsTracker
            }
        }
}
