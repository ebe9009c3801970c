/*
 * Tests the statistics trackers from the outside, each test checking what ends up in recording
 * objects or stubbed backend endpoints. The first test drives the small per-feature trackers into
 * a FakeAnalyticsTracker and compares the ordered list of recorded event names and properties. The
 * second assembles the enabled analytics tracker through StatisticsModule's factory, wiring a
 * recording FirebaseAnalyticsTracker subclass, one SdkCalls object behind the Adobe, Marketing
 * Cloud and Tealium wrappers, and Medallia against the stubbed backend. It then answers the
 * consent dialog, tracks a screen and an event, and checks each destination and the
 * user-properties updater. The third sends business events and a stat through the API tracker. The
 * `data`, `api` and `medalliaEndpoints` fields are built fresh for each test and closed in
 * tearDown.
 */
package com.elrefen.statistics

import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.consents
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import com.elrefen.adobe.Adobe
import com.elrefen.adobe.AdobeTrackingData
import com.elrefen.adobe.data.AdobeStatisticConfigRepository
import com.elrefen.adobe.data.AdobeTrackingRepository
import com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage
import com.elrefen.adobe.data.storage.AdobeTrackingDataStorage
import com.elrefen.adobe.domain.AdobeStatisticConfig
import com.elrefen.adobe.domain.GetScreenNamesToTrack
import com.elrefen.adobe.sdk.AdobeSdk
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher
import com.elrefen.core.adapter.medallia.FormInteractionsTrackerAdapter
import com.elrefen.core.adapter.medallia.InterceptInteractionsTrackerAdapter
import com.elrefen.core.adapter.medallia.IsFeatureConsentGrantedAdapter
import com.elrefen.core.adapter.medallia.IsFeatureEnabledAdapter
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTrackerAdapter
import com.elrefen.core.adapter.statistics.MedalliaAnalyticsAdapter
import com.elrefen.core.firebase.InitFirebase
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.IsFirebaseInitialized
import com.elrefen.core.firebase.data.FirebaseRepository
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.marketingcloud.GetMarketingCloudStaticConfig
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.marketingcloud.MarketingCloudStaticConfig
import com.elrefen.marketingcloud.MarketingCloudUserConfig
import com.elrefen.marketingcloud.StatsSampleRateObserver
import com.elrefen.marketingcloud.data.MarketingCloudRepository
import com.elrefen.marketingcloud.data.storage.IsSdkEnabledByDefault
import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage
import com.elrefen.marketingcloud.domain.ClearConfig
import com.elrefen.marketingcloud.domain.GetContactKey
import com.elrefen.marketingcloud.domain.GetStatsSampleRate
import com.elrefen.marketingcloud.domain.IsFeatureEnabled
import com.elrefen.marketingcloud.domain.IsSdkEnabled
import com.elrefen.marketingcloud.domain.SetContactKey
import com.elrefen.marketingcloud.domain.SetIsSdkEnabled
import com.elrefen.marketingcloud.domain.SetStatsSampleRate
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk
import com.elrefen.medallia.Medallia
import com.elrefen.medallia.data.IsAfterNow
import com.elrefen.medallia.data.MedalliaConfigRepository
import com.elrefen.medallia.data.TrackingConfigKeyGenerator
import com.elrefen.medallia.data.TrackingMappingCache
import com.elrefen.medallia.data.network.MedalliaApiClient
import com.elrefen.medallia.data.network.MedalliaConfigDtoTypeAdapterRegister
import com.elrefen.medallia.data.storage.MedalliaConfigDoTypeAdapterRegister
import com.elrefen.medallia.data.storage.MedalliaConfigStorage
import com.elrefen.medallia.domain.ClearMedalliaConfig
import com.elrefen.medallia.domain.GetCoolDownPeriodDuration
import com.elrefen.medallia.domain.GetCustomParametersForTrackingInfo
import com.elrefen.medallia.domain.GetUserId
import com.elrefen.medallia.domain.IsInCoolDownPeriod
import com.elrefen.medallia.domain.IsMedalliaEnabled
import com.elrefen.medallia.domain.LoadMedalliaConfig
import com.elrefen.medallia.domain.SetCoolDownPeriodStart
import com.elrefen.medallia.sdk.EnabledMedalliaSdk
import com.elrefen.messenger.adobe.AdobeAnalyticsAdapter
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.EnabledAnalyticsUserPropertiesUpdater_Factory
import com.elrefen.statistics.ioc.StatisticsConfig_Factory
import com.elrefen.statistics.ioc.StatisticsModule
import com.elrefen.statistics.ioc.StatisticsModule_ProvideAnalyticsTrackerFactory
import com.elrefen.statistics.ioc.StatisticsModule_ProvideAnalyticsUserPropertiesUpdaterFactory
import com.elrefen.statistics.ioc.StatisticsModule_ProvideBusinessEventsTrackerFactory
import com.elrefen.commons.util.AndroidLocalBroadcastManager
import com.elrefen.kindred.sdk.DisabledKindredSdk
import com.elrefen.kindred.usecase.KindredAccesibilityPermissionActive
import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig
import com.elrefen.messenger.config.ioc.GetUserSubscriptionFeaturesConfigInteractor
import com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository
import com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.session.currentuser.di.CurrentUserStorage_Factory
import com.elrefen.messenger.session.currentuser.di.SharedPreferencesCurrentUserRepository_Factory
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.users.domain.User
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.AppRatingAnalyticsTracker
import com.elrefen.statistics.analytics.FakeAnalyticsUserPropertiesUpdater
import com.elrefen.statistics.analytics.FirebaseAnalyticsTracker
import com.elrefen.statistics.analytics.InboxAnalyticsTracker
import com.elrefen.statistics.analytics.MedalliaAnalyticsTracker
import com.elrefen.statistics.analytics.PermissionsAnalyticsTracker
import com.elrefen.statistics.analytics.UserInteractionTracker
import com.elrefen.statistics.analytics.WebSectionAnalyticsTracker
import com.elrefen.statistics.analytics.adapter.GetWhitelistedInstalledAppsTokens
import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent
import com.elrefen.statistics.analytics.data.AnalyticsRepository
import com.elrefen.statistics.analytics.data.AnalyticsStorage
import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.EnabledAnalyticsTracker_Factory
import com.elrefen.statistics.analytics.domain.InitAnalytics
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEvent
import com.elrefen.statistics.analytics.domain.ScreenStateBL
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.statistics.analytics.util.FirebaseEventsVerifier
import com.elrefen.statistics.businessevents.ApiBusinessEventsTracker
import com.elrefen.statistics.businessevents.BusinessEvent
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker
import com.elrefen.statistics.businessevents.Stat
import com.elrefen.statistics.businessevents.StatType
import com.elrefen.statistics.businessevents.storage.BusinessEventsApiClient
import com.elrefen.statistics.businessevents.BusinessEventsRecorder
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker
import com.elrefen.statistics.config.AreDevelopmentStatisticsEnabled
import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.medallia.digital.mobilesdk.MedalliaDigital
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.elrefen.BusinessEventEndpoints
import stubs.elrefen.MedalliaEndpoints
import java.util.Collections

/**
 * Robolectric supplies the Android classes these tests need (Application, Activity, AlertDialog,
 * local broadcasts) on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {

    @Test
    fun eachTrackerSendsItsEventsToTheAnalyticsTracker() {
        // The recorder keeps every event as a name-to-properties pair in call order, and the
        // assertion compares the whole list, so both order and count matter.
        val recorder = AnalyticsEventsRecorder()
        val tracker = FakeAnalyticsTracker(recorder)

        // Each call below produces one recorded event, except the permissions call, which produces
        // two; that is why eight calls give nine expected entries.
        InboxAnalyticsTracker(tracker).trackRetryTapped("Retry")
        AppRatingAnalyticsTracker(tracker).trackShowAppRatingStarsDialog("Rate us", null)
        // The star count goes into the action as star_sent_4, and the dialog title and trigger are
        // joined with "|" into the label.
        AppRatingAnalyticsTracker(tracker).trackSendStarsAppRatingStarsDialog(4, "Rate us", "bill_paid")
        // This one records a timing rather than an event: the section name "home" is folded into
        // timingVar, the type becomes timingLabel and the 1500 milliseconds become timingValue.
        WebSectionAnalyticsTracker(tracker).trackOnPageLoaded("home", "native", 1500L)
        UserInteractionTracker(tracker).trackWebViewRetryTapped("Try again")
        // Each SDK in the first list is reported as name_on and each in the second as name_off,
        // all joined with "|" in that order.
        OptInOutAnalyticsTracker(tracker).trackFlowFinalSuccess(arrayListOf("firebase"), arrayListOf("adjust", "medallia"))
        OptInOutAnalyticsTracker(tracker).trackSDKLinkTapped("More", "adjust")
        // Fine and coarse location answered alike count once; permissions the app doesn't name are left out.
        PermissionsAnalyticsTracker(tracker).trackPermissionsRequestResults(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "other"),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)
        )

        // The expected events in order; eventValue is null for every plain event, while the timing
        // and popup events carry their own keys.
        assertEquals(
            listOf(
                "user_interaction" to mapOf("eventAction" to "primary_button_tapped", "eventLabel" to "Retry", "eventValue" to null),
                "alert_view" to mapOf("eventAction" to "popup_apprating", "eventLabel" to "Rate us", "eventValue" to null),
                "alert_tapped" to mapOf("eventAction" to "star_sent_4", "eventLabel" to "Rate us|bill_paid", "eventValue" to null),
                "performance_timer" to mapOf(
                    "timingCategory" to "performance_timer",
                    "timingVar" to "home_section_loading_time",
                    "timingLabel" to "native",
                    "timingValue" to 1500
                ),
                "user_interaction" to mapOf("eventAction" to "primary_button_tapped", "eventLabel" to "Try again", "eventValue" to null),
                "flow_final_success" to mapOf(
                    "eventAction" to "sdk-management|not applicable",
                    "eventLabel" to "firebase_on|adjust_off|medallia_off",
                    "eventValue" to null
                ),
                "user_interaction" to mapOf("eventAction" to "link_tapped", "eventLabel" to "More|adjust", "eventValue" to null),
                "popup_interaction" to mapOf("module_name" to "permission_camera", "module_value" to "allow"),
                "popup_interaction" to mapOf("module_name" to "permission_location", "module_value" to "deny")
            ),
            recorder.events
        )
    }

    /** The Firebase wrapper over the real SDK, noting what reaches the SDK and the consent it was given. */
    private class FirebaseRecord(app: Application) : FirebaseAnalyticsTracker(
        app, FirebaseAnalytics.getInstance(app), object : GetWhitelistedInstalledAppsTokens {
            /**
             * With no whitelisted installed apps, the tracker has no tokens to report.
             */
            override fun invoke() = emptyList<String>()
        }, FirebaseEventsVerifier()
    ) {
        // Events are written from the IO dispatcher's threads and read on the test thread, so the
        // list is synchronized.
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
        // Stays null until a consent answer reaches the tracker; the test waits for it to become
        // true. It is volatile because another thread writes it.
        @Volatile var collecting: Boolean? = null
        // The real one also reads the SDK's installation ids, which needs a Firebase project.
        override fun initDueConsentGranted() { collecting = true }
        // The denial is noted first, then the real stop still runs so the SDK is told as well.
        override fun stopDueConsentDenied() { collecting = false; super.stopDueConsentDenied() }
        // The name is recorded before delegating, so any event sent from inside a screen change
        // lands after that screen's entry, as the expected list at the Firebase assertion shows.
        override fun trackEvent(event: String, properties: Map<String, Any?>) { events += event; super.trackEvent(event, properties) }
        val userProperties: MutableList<String> = Collections.synchronizedList(mutableListOf())
        // Each property is kept as "name=value"; a null value shows up as "name=null".
        override fun setUserProperty(name: String, value: String?) { userProperties += "$name=$value"; super.setUserProperty(name, value) }
        // The screen_view: prefix keeps screen changes apart from plain events within the one
        // list.
        override fun setCurrentScreen(
            screenName: String, properties: MutableMap<String, Any?>, onScreenViewEventSent: (String, Map<String, Any?>) -> Unit
        ) { events += "screen_view:$screenName"; super.setCurrentScreen(screenName, properties, onScreenViewEventSent) }
    }

    /** The marketing SDKs this build ships disabled, as stand-ins that note each call. */
    private class SdkCalls : AdobeSdk, MarketingCloudSdk, com.elrefen.tealium.sdk.TealiumSdk {
        /**
         * Calls arrive from coroutine threads, so the shared list is synchronized; the three SDK
         * roles write into this same list, which keeps their relative order checkable.
         */
        val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
        /**
         * Adobe's init promise resolves at once with Unit, so Adobe carries on without a real SDK.
         */
        override fun init(application: Application): Promise<Unit, OKL.AdobeSdkError, Unit> = DeferredFactory(null).build<Unit, OKL.AdobeSdkError, Unit>().resolve(Unit)
        override fun trackScreenName(eventKey: String, screenName: String) { calls += "adobe screen $eventKey $screenName" }
        override fun trackProductSelection(eventKey: String, productName: String) { calls += "adobe product $eventKey $productName" }
        override fun syncIdentifiers(identifiers: Map<String, String>) = Unit
        override fun resetSdkIdentifier(identifierKey: String) = Unit
        /**
         * Marketing Cloud's start is recorded as "mc init", and the test waits for it after
         * consent is given.
         */
        override fun init(application: Application, config: MarketingCloudStaticConfig, notificationPendingIntent: GetNotificationPendingIntent) { calls += "mc init" }
        override fun setContactKey(contactKey: String) = Unit
        override fun setAttribute(key: String, value: String) = Unit
        override fun setPushToken(token: String) = Unit
        override fun setPushEnabled(enabled: Boolean) = Unit
        /**
         * No push payload is ever treated as a Marketing Cloud push.
         */
        override fun isMarketingCloudPush(data: Map<String, String>) = false
        override fun handlePush(data: Map<String, String>) = Unit
        /**
         * Screen calls are prefixed by SDK so the single list shows which wrapper forwarded each
         * screen.
         */
        override fun trackPageView(screenName: String) { calls += "mc screen $screenName" }
        override fun init(isDevBuild: Boolean) { calls += "tealium init" }
        override fun getCustomerHash() = com.annimon.stream.Optional.empty<String>()
        override fun setCustomerHash(newHash: String) = Unit
        override fun setCurrentScreen(screenName: String) { calls += "tealium screen $screenName" }
    }

    /**
     * The backend data: one Medallia tracking mapping from the screen name "invoices" to the
     * custom parameter tracked_screen.
     */
    private val data = JSONObject().put("medallia", JSONObject().put("trackingMappings", JSONArray().put(JSONObject(
        """{"trackingInfo": {"screenName": "invoices"}, "customParameters": {"tracked_screen": "trackers_invoices"}}"""
    ))))
    /**
     * The API serves `data` and registers both Medallia config type-adapter registers on the
     * object it is handed, so config DTOs and stored config objects can be converted.
     */
    private val api = SignedInApi(data) {
        MedalliaConfigDtoTypeAdapterRegister().register(it)
        MedalliaConfigDoTypeAdapterRegister().register(it)
    }
    /**
     * Registered on the backend so the test can count config requests through `fetches`.
     */
    private val medalliaEndpoints = MedalliaEndpoints(data).register(api.backend)

    /**
     * Closes the API after every test so one test's backend and storage do not carry into the
     * next.
     */
    @After
    fun tearDown() = api.close()

    @Test
    fun theEnabledTrackerFansEventsOutToEachTrackerAndHonoursTheStoredConsents() {
        // The app under test belongs to the API's base, where its stored consents live.
        val app = api.base.app
        // One IO scope is shared by Marketing Cloud, Medallia, Firebase and analytics start-up and
        // the consent gathering.
        val scope = CancellableScope(Dispatchers.IO)
        // consents() is an extension on MessengerApplication, hence the cast.
        val consents = (app as MessengerApplication).consents()
        // A single SdkCalls serves all three SDK roles, so the assertion sees their calls
        // interleaved in real order.
        val sdks = SdkCalls()

        // Adobe reads its tracking data and its config from the same "adobe" storage; only
        // "invoices" is configured as a screen to track, and key-1 is the event key that prefixes
        // Adobe's recorded calls.
        val adobe = Adobe(
            sdks, AdobeTrackingRepository(AdobeTrackingDataStorage(api.storage("adobe"))),
            GetScreenNamesToTrack(AdobeStatisticConfigRepository(AdobeStatisticConfigStorage(api.storage("adobe")).also {
                it.setConfig(AdobeStatisticConfig(setOf("invoices")))
            }))
        ).also { it.setTrackingData(AdobeTrackingData("key-1", emptyMap())) }
        // The Marketing Cloud repository has its own "mc" storage, with the SDK's default enabled
        // state taken from IsSdkEnabledByDefault.
        val mcRepository = MarketingCloudRepository(MarketingCloudStorage(api.storage("mc"), IsSdkEnabledByDefault()), Dispatchers.IO)
        // Marketing Cloud gets a pending-intent builder that throws, because no notification is
        // shown here, a loopback static config, a sample-rate observer that does nothing and a
        // push token of null; it is initialised straight away with a user config.
        val marketingCloud = MarketingCloud(
            sdks, object : GetNotificationPendingIntent {
                override fun invoke(notificationId: String, notificationUrl: String?) = throw UnsupportedOperationException()
            }, object : GetMarketingCloudStaticConfig {
                override fun invoke() = MarketingCloudStaticConfig("app", "token", "https://127.0.0.1", "mid", 0, "channel", false)
            }, object : com.elrefen.marketingcloud.GetInstallationId { override fun invoke() = "installation-1" },
            SetContactKey(mcRepository), GetContactKey(mcRepository), SetIsSdkEnabled(mcRepository), IsSdkEnabled(mcRepository),
            IsFeatureEnabled(), SetStatsSampleRate(mcRepository), GetStatsSampleRate(mcRepository), ClearConfig(mcRepository),
            Dispatchers.IO, Dispatchers.IO, scope,
            MarketingCloudBusinessEventsTracker(FakeBusinessEventsTracker(api.base.deferredFactory, BusinessEventsRecorder())),
            object : StatsSampleRateObserver {
                override fun start(onNewStatsSampleRate: (Int?) -> Unit) = Unit
                override fun stop() = Unit
            }, { object : com.elrefen.marketingcloud.GetPushToken { override suspend fun invoke(): String? = null } }
        ).also { it.init(app); it.initIfNeeded(MarketingCloudUserConfig("anna", true)) }

        // The same tweaks decide whether Medallia is on and how long its cool-down lasts.
        val tweaks = api.tweaks()
        // Medallia's config comes from the "medallia" storage or, through the API client, from the
        // stubbed endpoints, which count each fetch.
        val medalliaConfig = MedalliaConfigRepository(
            MedalliaConfigStorage(api.storage("medallia")), MedalliaApiClient(api.client),
            LifecycleUpdateDispatcher(api.base.deferredFactory), IsAfterNow(), TrackingMappingCache(TrackingConfigKeyGenerator())
        )
        // Medallia's own form and intercept callbacks go back into the tracker under test.
        lateinit var tracker: AnalyticsTracker
        // The lambda reads `tracker` only when Medallia calls back; because `tracker` is lateinit
        // and assigned below, reading it any earlier would throw
        // UninitializedPropertyAccessException.
        val medalliaTracker = MedalliaAnalyticsTracker { tracker }
        // Medallia's feature consent is checked against the stored consents through
        // IsFeatureConsentGrantedAdapter; init runs at once, before any consent is given.
        val medallia = Medallia(
            app, scope, Dispatchers.IO, EnabledMedalliaSdk(FormInteractionsTrackerAdapter(medalliaTracker), InterceptInteractionsTrackerAdapter(medalliaTracker)),
            IsMedalliaEnabled(medalliaConfig, IsFeatureEnabledAdapter(tweaks)), ClearMedalliaConfig(medalliaConfig), { true },
            IsInCoolDownPeriod(medalliaConfig, GetCoolDownPeriodDuration(medalliaConfig, tweaks)), SetCoolDownPeriodStart(medalliaConfig),
            LoadMedalliaConfig(medalliaConfig), GetUserId(medalliaConfig), GetCustomParametersForTrackingInfo(medalliaConfig),
            IsFeatureEnabledAdapter(tweaks), IsFeatureConsentGrantedAdapter(consents)
        ).also { it.init() }

        // Firebase's tracker is built on the real SDK instance, which Robolectric provides.
        val firebase = FirebaseRecord(app)
        // palitagem collects each event as "name@screen", as handed to OnNewAnalyticsEvent.
        val palitagem = Collections.synchronizedList(mutableListOf<String>())
        // The screen state is shared with the enabled tracker, and the setScreenName call below
        // updates it.
        val screenState = ScreenStateBL()
        // The app's module picks the enabled tracker and user-properties updater under this build's flag.
        val module = StatisticsModule()
        // The enabled tracker receives Firebase, a marketing adapter over Tealium, Marketing Cloud
        // and Adobe, the development-statistics switch, the analytics repository, the screen
        // state, the event listener and the Medallia and Adobe adapters; get() returns whichever
        // tracker the module picks.
        tracker = StatisticsModule_ProvideAnalyticsTrackerFactory.create(module, { FakeAnalyticsTracker(AnalyticsEventsRecorder()) }) {
          EnabledAnalyticsTracker_Factory.newInstance(
            firebase,
            MarketingAnalyticsTrackerAdapter(MarketingAnalyticsTracker(com.elrefen.tealium.Tealium(sdks), marketingCloud, adobe)),
            AreDevelopmentStatisticsEnabled(DevelopmentStatisticsConfigRepository(api.storage("statistics"), api.base.deferredFactory)),
            AnalyticsRepository(AnalyticsStorage(api.storage("analytics"))),
            screenState,
            object : OnNewAnalyticsEvent {
                // The screen recorded here is the one current when the event is sent; the expected
                // list shows the screen view itself reported with null and the next event with
                // "invoices".
                override fun invoke(eventName: String, properties: Map<String, Any?>, screenName: String?) { palitagem += "$eventName@$screenName" }
            },
            MedalliaAnalyticsAdapter(medallia),
            AdobeAnalyticsAdapter(adobe)
        ) }.get()
        // The signed-in user, stored as the app stores its own profile; it has no phones to parse.
        val userInfo = UserInfo(SharedPreferencesCurrentUserRepository_Factory.newInstance(
            CurrentUserStorage_Factory.newInstance(api.storage("user"), { throw AssertionError("no phones are stored") }, TimeProvider()),
            api.base.dispatcher, api.base.deferredFactory
        )).also { it.setMyProfile(User().apply { userId = "anna" }) }
        // Builds an account with the given id, used both as its id and as its second id field; all
        // other fields are fixed.
        val account = { id: String -> UserAccount(id, null, "600000000", id, true, false, null, null, LoginMode.DEFAULT) }
        // The statistics config reads the stored profile, a subscription features config saved as
        // true, a two-account list, a logged-in flag that is always true, and Kindred's permission
        // through a disabled SDK.
        val config = StatisticsConfig_Factory.newInstance(
            userInfo,
            GetUserSubscriptionFeaturesConfigInteractor(UserSubscriptionFeaturesConfigRepository(
                SharedPreferencesUserSubscriptionFeaturesConfigStorage(api.storage("config")).also { it.save(UserSubscriptionFeaturesConfig(true)) }
            )),
            { object : GetUserAccounts {
                /**
                 * Only the synchronous call is expected; the asynchronous one throws, so using it
                 * would fail the test.
                 */
                override fun executeSync() = listOf(account("anna"), account("bob"))
                override fun execute() = throw UnsupportedOperationException()
            } },
            { object : HasLoggedAccount { override fun get() = true } },
            KindredAccesibilityPermissionActive(DisabledKindredSdk())
        )
        // The updater registers a listener here once it starts listening, and the test waits for
        // that before sending state changes.
        val accountStates = AccountStateDispatcher(api.base.deferredFactory)
        // Session-renewal broadcasts go through this manager on the app's LocalBroadcastManager.
        val broadcasts = AndroidLocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app))
        // The user-properties updater comes from the same module and the same choice between
        // enabled and fake, and it reports through `tracker`, so its properties reach
        // FirebaseRecord.
        val updater = StatisticsModule_ProvideAnalyticsUserPropertiesUpdaterFactory(module, { FakeAnalyticsUserPropertiesUpdater() }) {
            EnabledAnalyticsUserPropertiesUpdater_Factory.newInstance(tracker, config, accountStates, broadcasts, api.base.dispatcher)
        }.get()
        // Firebase start-up marks the repository initialised, and IsFirebaseEnabled needs both
        // that and the Firebase consent, so InitFirebase runs before InitAnalytics.
        val firebaseRepository = FirebaseRepository()
        InitFirebase(app, scope, consents, firebaseRepository).invoke()
        InitAnalytics(tracker, updater, scope, IsFirebaseEnabled(consents, IsFirebaseInitialized(firebaseRepository))).invoke()

        // The user allows Firebase only (the consent screen's second service) and saves.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Consent gathering suspends until the dialog is answered, so it runs on the scope while
        // the test drives the dialog.
        val gathering = scope.launch { consents.gatherConsents(activity) }
        // The dialog appears from another thread, so the test polls for it.
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // All three must hold before tracking: gathering done, Firebase told to collect, and
        // Marketing Cloud started after consent.
        awaitUntil { gathering.isCompleted && firebase.collecting == true && "mc init" in sdks.calls }

        // screenState.update moves the shared state to "invoices" as the screen event is sent.
        tracker.setScreenName(ScreenNameAnalyticsEvent("invoices"), screenState.update("invoices"))
        // The item name reaches Adobe as a product selection under the same key-1.
        tracker.trackEvent(AnalyticsEvent("select_content", mutableMapOf("items" to arrayListOf(mapOf("item_name" to "Unlimited L")))))

        // The screen is recorded first, then the screenView event sent during the screen change,
        // then the tracked event.
        assertEquals(listOf("screen_view:invoices", "screenView", "select_content"), firebase.events)
        // The screen view is reported with no screen yet; the next event carries "invoices".
        assertEquals(listOf("screen_view@null", "select_content@invoices"), palitagem)
        // Tealium is switched off in this build, so only Adobe and Marketing Cloud see the screen.
        assertEquals(
            listOf("mc init", "mc screen invoices", "adobe screen key-1 invoices", "adobe product key-1 Unlimited L"),
            sdks.calls
        )
        // Medallia's consent was refused: it asks for no config and its SDK gets none of the mapped parameters.
        val end = System.currentTimeMillis() + 300
        // A refused consent can only be shown by absence, so the test waits a fixed 300 ms to give
        // any late config fetch time to appear.
        awaitUntil { System.currentTimeMillis() > end }
        // No config was requested from the Medallia endpoint.
        assertEquals(0, medalliaEndpoints.fetches.get())
        // The mapped parameter for "invoices" never reached the Medallia SDK.
        assertFalse(MedalliaDigital.getCustomParameters().containsKey("tracked_screen"))

        // With consent the updater listens: renewed session data reports the current user, and an account's state change
        // reports that account; an empty state reports nothing. Kindred isn't among this build's properties.
        awaitUntil { accountStates.listeners.isNotEmpty() }
        // This action makes the updater report the current user's four properties.
        broadcasts.sendBroadcast(Intent("com.elrefen.messenger.action.session_data_renewed"))
        // Four properties prove the current user's report arrived.
        awaitUntil { firebase.userProperties.size == 4 }
        // An empty account state must add nothing; the wait below still expects exactly eight.
        accountStates.notifyChange(com.annimon.stream.Optional.empty())
        // The change for the second account reports that account's four properties.
        accountStates.notifyChange(com.annimon.stream.Optional.of("bob"))
        // Eight properties: four for the current user and four for the second account.
        awaitUntil { firebase.userProperties.size == 8 }
        // Both reports share the same admin, multilogin and logged values; only novum_user_id
        // differs.
        assertEquals(
            listOf("anna", "bob").flatMap { listOf("novum_user_id=$it", "isAdmin=true", "user_multilogin=true", "user_logged=true") },
            firebase.userProperties
        )
    }

    @Test
    fun businessEventsAndSampledStatsReachTheBackend() {
        // The endpoints record authenticated events with their user, anonymous events and stats.
        val endpoints = BusinessEventEndpoints().register(api.backend)
        // The factory is given the API tracker as the enabled choice and the fake as the other;
        // get() returns the one the module picks.
        val tracker = StatisticsModule_ProvideBusinessEventsTrackerFactory.create(
            StatisticsModule(), { ApiBusinessEventsTracker(BusinessEventsApiClient(api.client), api.base.deferredFactory) },
            { FakeBusinessEventsTracker(api.base.deferredFactory, BusinessEventsRecorder()) }
        ).get()

        // An authenticated event is recorded with the signed-in user's id and a colon before its
        // name.
        tracker.trackAuthenticated(BusinessEvent("app_opened", 1, mapOf("tab" to "home"))).await()
        // A non-authenticated event is recorded by name alone.
        tracker.trackNonAuthenticated(BusinessEvent("push_subscribed", 1, emptyMap())).await()
        // A received push becomes a COUNT stat named marketing_cloud.push_received with value 1.
        MarketingCloudBusinessEventsTracker(tracker).trackPushReceived(1)
        // A sample rate of 0 discards the stat; its promise still resolves.
        assertTrue(tracker.trackNonAuthenticatedStat(Stat(StatType.COUNT, "discarded", 1, 0)).await().isResolved)
        // Stats are sent asynchronously, so the test waits until one arrives.
        awaitUntil { endpoints.stats.isNotEmpty() }

        assertEquals(listOf("anna:app_opened"), endpoints.authenticated)
        assertEquals(listOf("push_subscribed"), endpoints.anonymous)
        // Only the push stat reaches the endpoint; the discarded one with rate 0 never does.
        assertEquals(listOf("COUNT marketing_cloud.push_received=1"), endpoints.stats)
    }
}
