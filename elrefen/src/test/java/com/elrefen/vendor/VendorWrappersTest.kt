/*
 * Tests the analytics and marketing push wrappers wired as the app wires them. Each runs over a
 * recording SDK that logs one string per call, SharedPreferences-backed storages, and a
 * ConfigChangeListener fed through a PublishSubject. pushConfig turns a tag and value into a
 * config message with a rising version; the listeners store it asynchronously, so each test waits
 * for the stored value before depending on it. The Adobe test checks that nothing is tracked
 * without session tracking data, that only configured screens are tracked, and that clearing
 * resets identifiers. The marketing test checks that the SDK starts only from a session config,
 * handles only its own pushes, and what a restart and a logout keep.
 */
package com.elrefen.vendor

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import com.elrefen.adobe.Adobe
import com.elrefen.adobe.AdobeTrackingData
import com.elrefen.adobe.data.AdobeStatisticConfigRepository
import com.elrefen.adobe.data.AdobeTrackingRepository
import com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage
import com.elrefen.adobe.data.storage.AdobeTrackingDataStorage
import com.elrefen.adobe.domain.GetScreenNamesToTrack
import com.elrefen.adobe.domain.SetAdobeStatisticConfig
import com.elrefen.adobe.sdk.DisabledAdobeSdk
import com.elrefen.adobe.sdk.AdobeSdk
import com.elrefen.android.SystemInformationProvider
import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper
import com.elrefen.apiclient.core.highway.Capabilities
import com.elrefen.apiclient.core.highway.IncomingMessage
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.base.Base
import com.elrefen.base.awaitUntil
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.MoshiJson
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.GetPushToken
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.marketingcloud.MarketingCloudStaticConfig
import com.elrefen.marketingcloud.data.MarketingCloudRepository
import com.elrefen.marketingcloud.data.storage.IsSdkEnabledByDefault
import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage
import com.elrefen.marketingcloud.domain.*
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk
import com.elrefen.messenger.adobe.AdobeAnalyticsAdapter
import com.elrefen.messenger.adobe.configlistener.AdobeStatisticsConfigListener
import com.elrefen.messenger.marketingcloud.GetInstallationIdAdapter
import com.elrefen.messenger.marketingcloud.GetMarketingCloudStaticConfigAdapter
import com.elrefen.messenger.marketingcloud.MarketingCloudConfigDTO
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper
import com.elrefen.messenger.marketingcloud.StatsSampleRateObserverImpl
import com.elrefen.statistics.businessevents.BusinessEvent
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker
import com.elrefen.statistics.businessevents.Stat
import com.elrefen.deferred.Promise
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.BusinessEventsError
import telefonica.de.blau.R

/** The analytics and marketing push wrappers, fed by the server's monitored config as the app feeds them. */
@RunWith(RobolectricTestRunner::class)
class VendorWrappersTest {
    /**
     * Supplies the application, the deferred factory and the dispatcher that the storages and
     * promises use.
     */
    private val base = Base()
    private val json = MoshiJson(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    /**
     * Storages with the same name share one SharedPreferences file, so a new repository over
     * "marketing_cloud" sees what an earlier one stored; the restart part of the marketing test
     * relies on this.
     */
    private fun storage(name: String) = SharedPreferencesKeyValueStorage(
        base.deferredFactory, json, base.app.getSharedPreferences(name, Context.MODE_PRIVATE), base.dispatcher
    )

    /** The highway's config capability; [pushConfig] delivers a tag's new value as the server sends it. */
    private val highwayEvents = PublishSubject.create<ApiHighwayEvent>()
    /**
     * A ConfigChangeListener started on an ApiHighway whose event stream is highwayEvents, so
     * messages emitted there reach the config listeners; the endpoints only point at the loopback
     * address.
     */
    private val listenToConfigChanges = ConfigChangeListener(json, { emptyList() }, { emptyList() }, { Observable.just(true) }).let {
        val endpoints = object : EndpointConfig {
            override fun getApiHighwayEndpoint() = "wss://127.0.0.1/highway"
            override fun getOauthEndpoint() = "https://127.0.0.1/token"
        }
        val socket = ApiHighwaySocketWrapper(OkHttpClient(), endpoints)
        it.start(ApiHighway(socket, base.deferredFactory, SocketStateToApiHighwayEventMapper(json), Capabilities()), highwayEvents)
        ListenToConfigChanges(it, json)
    }
    /**
     * Held per test instance, so each test's first push carries version "1" and its second "2".
     */
    private var version = 0
    private fun pushConfig(tag: MonitoredConfigTag, value: Any) {
        // Example: the marketing test's only push, SALESFORCE_SAMPLING_RATE with 10, becomes
        // {tagKey: {"version": "1", "value": 10}}, placed under params.tags.
        val tags = JSONObject().put(tag.tagKey, JSONObject().put("version", "${++version}").put("value", value))
        // Emitted as an IncomingMessage with id "configListener.1" and the tags wrapped in params;
        // the listeners store the value asynchronously, so the tests wait for it.
        highwayEvents.onNext(IncomingMessage("configListener.1", null, JSONObject().put("params", JSONObject().put("tags", tags)).toString()))
    }

    /**
     * Delegates every AdobeSdk member to DisabledAdobeSdk except the four below, which record one
     * string per call in call order.
     */
    private class RecordingAdobeSdk(private val disabled: DisabledAdobeSdk) : AdobeSdk by disabled {
        val calls = mutableListOf<String>()
        override fun trackScreenName(eventKey: String, screenName: String) { calls += "screen $eventKey $screenName" }
        override fun trackProductSelection(eventKey: String, productName: String) { calls += "product $eventKey $productName" }
        override fun syncIdentifiers(identifiers: Map<String, String>) { calls += "sync $identifiers" }
        override fun resetSdkIdentifier(identifierKey: String) { calls += "reset $identifierKey" }
    }

    @Test
    fun adobeTracksTheConfiguredScreensUnderTheSessionsKeyAndForgetsTheUserOnLogout() {
        val sdk = RecordingAdobeSdk(DisabledAdobeSdk(base.deferredFactory))
        val configRepository = AdobeStatisticConfigRepository(AdobeStatisticConfigStorage(storage("adobe")))
        val adobe = Adobe(sdk, AdobeTrackingRepository(AdobeTrackingDataStorage(storage("adobe"))), GetScreenNamesToTrack(configRepository))
        val analytics = AdobeAnalyticsAdapter(adobe)
        // Started before any push, so the later screen list is stored through
        // SetAdobeStatisticConfig.
        AdobeStatisticsConfigListener(listenToConfigChanges, SetAdobeStatisticConfig(configRepository)).start()

        analytics.onScreenTracked("home")
        adobe.trackProductSelection("tariff L")
        // Neither a screen nor a product reaches the SDK before setTrackingData.
        assertEquals("nothing is tracked before the session gives its tracking data", emptyList<String>(), sdk.calls)

        // Setting tracking data syncs its identifier map at once, recorded as "sync {userId=u-1,
        // msisdn=4917}".
        adobe.setTrackingData(AdobeTrackingData("blau.app", mapOf("userId" to "u-1", "msisdn" to "4917")))
        // The screen list is still empty here, so this "home" is not recorded.
        analytics.onScreenTracked("home")
        pushConfig(MonitoredConfigTag.ADOBE_STATISTICS_CONFIG, JSONObject().put("screenNames", JSONArray(listOf("home", "bills"))))
        // Waits until the pushed list is stored before tracking again.
        awaitUntil { GetScreenNamesToTrack(configRepository)().isNotEmpty() }
        analytics.onScreenTracked("home")
        // With home and bills configured, "home" is recorded under the "blau.app" key and
        // "settings" is dropped. The product selection is recorded regardless of the list.
        analytics.onScreenTracked("settings")
        adobe.trackProductSelection("tariff L")
        assertEquals(listOf("sync {userId=u-1, msisdn=4917}", "screen blau.app home", "product blau.app tariff L"), sdk.calls)

        sdk.calls.clear()
        // Clearing resets each identifier key in the map's order, and afterwards even the
        // configured "bills" is not tracked.
        adobe.clear()
        analytics.onScreenTracked("bills")
        assertEquals(listOf("reset userId", "reset msisdn"), sdk.calls)
    }

    private class RecordingMarketingCloudSdk : MarketingCloudSdk {
        val calls = mutableListOf<String>()
        override fun init(application: Application, config: MarketingCloudStaticConfig, notificationPendingIntent: GetNotificationPendingIntent) {
            // Records whether the config's icon is the generic notification drawable and which
            // channel it names.
            calls += "init icon=${config.notificationIcon == R.drawable.notification_generic} channel=${config.notificationChannel}"
        }
        override fun setContactKey(contactKey: String) { calls += "contact $contactKey" }
        override fun setAttribute(key: String, value: String) { calls += "attribute $key=$value" }
        override fun setPushToken(token: String) { calls += "token $token" }
        override fun setPushEnabled(enabled: Boolean) { calls += "push $enabled" }
        /**
         * Only data whose "_sid" is "SFMC" counts as this SDK's push.
         */
        override fun isMarketingCloudPush(data: Map<String, String>) = data["_sid"] == "SFMC"
        override fun handlePush(data: Map<String, String>) { calls += "handle ${data["alert"]}" }
        override fun trackPageView(screenName: String) { calls += "page $screenName" }
    }

    /**
     * Collects each stat sent through trackNonAuthenticatedStat.
     */
    private val stats = mutableListOf<Stat>()
    private val businessEvents = object : BusinessEventsTracker {
        // Any business event, as opposed to a stat, fails the test.
        override fun trackAuthenticated(vararg businessEvents: BusinessEvent) = throw AssertionError()
        override fun trackNonAuthenticated(vararg businessEvents: BusinessEvent) = throw AssertionError()
        override fun trackNonAuthenticatedStat(stat: Stat): Promise<Unit, BusinessEventsError, Unit> {
            stats += stat
            // Resolved right away, so the tracker never waits on it.
            return base.deferredFactory.build<Unit, BusinessEventsError, Unit>().resolve(Unit)
        }
    }

    /** The wrapper as the app's graph builds it, over the app's adapters and the given storage. */
    private fun repository() = MarketingCloudRepository(MarketingCloudStorage(storage("marketing_cloud"), IsSdkEnabledByDefault()), Dispatchers.Unconfined)

    /**
     * Each call builds a MarketingCloud over a fresh repository on the shared storage, with device
     * id "device-7", push token "fcm-token", Unconfined dispatchers and the stats tracker above.
     * Two instances built this way behave like two starts of the app.
     */
    private fun marketingCloud(sdk: MarketingCloudSdk): MarketingCloud {
        val repository = repository()
        val deviceId = object : SystemInformationProvider {
            override fun getUniqueDeviceId() = "device-7"
            override fun getUserAgent() = "test"
        }
        val noIntent = object : GetNotificationPendingIntent {
            // Throws, so any attempt to build a notification intent fails the test.
            override fun invoke(notificationId: String, notificationUrl: String?): PendingIntent = throw AssertionError()
        }
        val token = object : GetPushToken {
            override suspend fun invoke(): String? = "fcm-token"
        }
        return MarketingCloud(
            sdk, noIntent, GetMarketingCloudStaticConfigAdapter(), GetInstallationIdAdapter(deviceId),
            SetContactKey(repository), GetContactKey(repository), SetIsSdkEnabled(repository), IsSdkEnabled(repository),
            IsFeatureEnabled(), SetStatsSampleRate(repository), GetStatsSampleRate(repository), ClearConfig(repository),
            Dispatchers.Unconfined, Dispatchers.Unconfined, CancellableScope(Dispatchers.Unconfined),
            MarketingCloudBusinessEventsTracker(businessEvents), StatsSampleRateObserverImpl(listenToConfigChanges), Lazy { token }
        )
    }

    @Test
    fun marketingCloudStartsForTheSessionsContactAndHandlesOnlyItsOwnPushes() {
        val sdk = RecordingMarketingCloudSdk()
        val marketingCloud = marketingCloud(sdk)
        marketingCloud.init(base.app)
        pushConfig(MonitoredConfigTag.SALESFORCE_SAMPLING_RATE, 10)
        // The sample rate is stored even though the SDK has not started.
        awaitUntil { GetStatsSampleRate(repository()).blocking() == 10 }
        // No contact config is stored yet, so init and the pushed rate make no SDK call.
        assertEquals("a user whose session has not enabled it gets nothing", emptyList<String>(), sdk.calls)

        // The mapped config, a contact key with true, starts the SDK with the calls listed below.
        marketingCloud.initIfNeeded(MarketingCloudDTOConfigMapper().map(MarketingCloudConfigDTO("contact-anna", true)))
        // Order: init with the generic icon and the "default" channel, the installation id taken
        // from the device id, push enabled, then contact and token.
        assertEquals(listOf("init icon=true channel=default", "attribute installation_id=device-7", "push true",
            "contact contact-anna", "token fcm-token"), sdk.calls)
        // One stat, sdk_initialized, sent with the sample rate 10 pushed earlier.
        assertEquals(listOf("marketing_cloud.sdk_initialized" to 10), stats.map { it.name to it.sampleRate })

        sdk.calls.clear()
        // No "_sid", so this is not the SDK's push and it is not handled.
        assertFalse(marketingCloud.handlePush(mapOf("type" to "chat")))
        // Handled: the SDK gets the data and its "alert" is recorded.
        assertTrue(marketingCloud.handlePush(mapOf("_sid" to "SFMC", "alert" to "New offer")))
        assertEquals(listOf("handle New offer"), sdk.calls)
        // The handled push also sends a push_received stat.
        assertEquals("marketing_cloud.push_received", stats.last().name)

        // The next start of the app starts the SDK from the stored config, until logout drops it.
        val restarted = RecordingMarketingCloudSdk()
        // A second instance over the same storage starts the SDK from the stored contact, without
        // a new config.
        marketingCloud(restarted).init(base.app)
        assertTrue(restarted.calls.contains("contact contact-anna"))
        // Clearing on the first instance drops the stored config, so the next start makes no SDK
        // call, while the sample rate stays at 10.
        marketingCloud.clear()
        val afterLogout = RecordingMarketingCloudSdk()
        marketingCloud(afterLogout).init(base.app)
        assertEquals(emptyList<String>(), afterLogout.calls)
        assertEquals("the server's sample rate outlives the user's config", 10, GetStatsSampleRate(repository()).blocking())
    }
}
