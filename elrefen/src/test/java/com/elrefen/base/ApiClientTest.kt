package com.elrefen.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.annimon.stream.Optional
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.config.Device
import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.apiclient.core.context.ApiContextProvider
import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper
import com.elrefen.apiclient.core.highway.Capabilities
import com.elrefen.apiclient.core.highway.capabilities.AppEventDTO
import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apiclient.core.highway.capabilities.Connection
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.apiclient.core.highway.capabilities.ConnectionBackOffController
import com.elrefen.apiclient.core.highway.capabilities.Headers
import com.elrefen.apiclient.core.highway.capabilities.Requests
import com.elrefen.apiclient.core.highway.capabilities.SetContext
import com.elrefen.apiclient.core.highway.capabilities.Sleeper
import com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper
import com.elrefen.apiclient.core.monitor.ApiHealthMonitor
import com.elrefen.apiclient.core.monitor.Watchdog
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.ApiRequestSender
import com.elrefen.apiclient.core.requestsender.ApiRequestSenderLock
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.apiclient.core.requestsender.auth.AccessDeniedReason
import com.elrefen.apiclient.core.requestsender.auth.Oauth2AuthenticationHandler
import com.elrefen.apiclient.core.requestsender.auth.Oauth2Client
import com.elrefen.apiclient.core.requestsender.headeranalyzer.SessionInfoChangedResponseAnalyzer
import com.elrefen.apiclient.core.requestsender.headeranalyzer.WatchdogHeaderResponseAnalyzer
import com.elrefen.apiclient.core.requestsender.jsonrpc.RequestIdProvider
import com.elrefen.apiclient.core.requestsender.mapper.ApiRequestMapper
import com.elrefen.apiclient.core.requestsender.mapper.ApiResponseMapper
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.numbering.data.network.NumberingApiClient
import com.elrefen.numbering.data.repository.NumberingRepository
import com.elrefen.numbering.data.storage.NumberingStorage
import com.elrefen.numbering.domain.NormalizeRawPhoneNumbers
import com.elrefen.numbering.domain.PhoneNumbersNormalizationBatchConfig
import com.elrefen.commons.auth.AccessTokenAvailable
import com.elrefen.commons.auth.AccessTokenState
import com.elrefen.commons.auth.Credentials
import com.elrefen.commons.random.RandomWindowTimeGenerator
import com.elrefen.commons.security.SecureRandomWrapper
import com.elrefen.json.MoshiJson
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.util.TimeProvider
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.Backend
import java.security.SecureRandom

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /** The signed-in user's tokens, kept in memory. */
    private class MemoryCredentials(private var refresh: String?) : Credentials {
        private var access: String? = null
        private val states = BehaviorSubject.create<AccessTokenState>()
        override fun accessTokenState(): Observable<AccessTokenState> = states
        override fun getAccessToken(): Optional<String> = Optional.ofNullable(access)
        override fun getRefreshToken(): Optional<String> = Optional.ofNullable(refresh)
        override fun setAccessToken(accessToken: String) {
            access = accessToken
            states.onNext(AccessTokenAvailable(accessToken))
        }
        override fun setRefreshToken(refreshToken: String) { refresh = refreshToken }
        override fun setUserName(userName: String) {}
        override fun resetAccessToken() { access = null }
        override fun canLogin(): Boolean = refresh != null
        override fun reset() { access = null; refresh = null }
    }

    class GetProfile(val name: String) : ApiRequest<Map<*, *>>("Profile", "1", "getProfile", Map::class.java)

    class Fail(val code: Int) : ApiRequest<Map<*, *>>("Profile", "1", "fail", Map::class.java)

    class Missing : ApiRequest<Any>("Nope", "1", "missing", Any::class.java)

    private val base = Base()
    private val backend = Backend().start()
    private val credentials = MemoryCredentials("refresh-anna")
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }
    private val sessionChanges = mutableListOf<String>()
    private val denials = mutableListOf<AccessDeniedReason>()
    private lateinit var client: ApiClient
    // Server events are read with an Any payload, as the app's own Moshi reads them.
    private val json = MoshiJson(Moshi.Builder().add { type, _, moshi ->
        if (type == AppEventDTO::class.java) moshi.adapter<Any>(Types.newParameterizedType(AppEventDTO::class.java, Any::class.java)) else null
    }.add(KotlinJsonAdapterFactory()).build())
    private lateinit var appEvents: AppEvents
    private val configChanges = ConfigChangeListener(json, { emptyList() }, { listOf(MonitoredConfigTag.CONSENTS_GATHERING) }, { Observable.just(true) })

    @Before
    fun setUp() {
        backend.account("anna", "refresh-anna")
        backend.handle("Profile.1.getProfile") { session, params ->
            JSONObject().put("userId", session.userId).put("greeting", "hi " + params.getString("name"))
        }
        backend.handle("Profile.1.fail") { _, params ->
            throw Backend.RpcError("failed", params.getInt("code"), "failed with ${params.getInt("code")}")
        }
        val endpoints = object : EndpointConfig {
            override fun getApiHighwayEndpoint() = "wss://${backend.domain}/highway"
            override fun getOauthEndpoint() = "https://${backend.domain}/token"
        }
        val http = backend.trustingClient()
        val socket = ApiHighwaySocketWrapper(http, endpoints)
        appEvents = AppEvents({ "test" }, { listOf("USERS_DATA") }, json, socket, credentials)
        val connectionMonitor = object : ConnectionMonitor {
            override fun isConnected() = true
            override fun addConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
            override fun removeConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
        }
        val lifecycle = object : LifecycleProvider() {
            override val processLifecycle: Lifecycle get() = owner.registry
        }
        val noWait = object : Sleeper() {
            override fun sleep(retryCount: Int) {}
        }
        val headers = Headers(json)
        val capabilities = Capabilities().apply {
            add(Connection(base.dispatcher, lifecycle, connectionMonitor, ConnectionBackOffController(base.dispatcher, noWait), { false }, CancellableScope(Dispatchers.IO)))
            add(SetContext(credentials, ApiContextProvider({ "elrefen" }, { "1.0" }, Device("install-1", "robolectric", "android", "15"))))
            add(headers)
            add(configChanges)
            add(appEvents)
            add(Requests(ApiRequestMapper(RequestIdProvider(), json), socket, ApiResponseMapper(json), base.monitor))
        }
        val highway = ApiHighway(socket, base.deferredFactory, SocketStateToApiHighwayEventMapper(json), capabilities)
        val health = ApiHealthMonitor(Watchdog(RandomWindowTimeGenerator(SecureRandomWrapper(SecureRandom())), TimeProvider(), WatchdogHeaderResponseAnalyzer()))
        val sender = ApiRequestSender(
            SessionInfoChangedResponseAnalyzer(base.dispatcher, TimeProvider()), health, ApiRequestSenderLock(),
            base.dispatcher, Oauth2AuthenticationHandler(Oauth2Client(http, endpoints), credentials), credentials,
            base.deferredFactory, highway, headers
        )
        client = ApiClient(sender, base.dispatcher, PromiseBackOffDispatcher(base.dispatcher, base.deferredFactory),
            { _, _ -> }, SuspendingBackOffDispatcher(), Dispatchers.IO)
        client.registerSessionListener { sessionChanges.add("changed") }
        client.registerAuthenticationListener { denials.add(it) }
        var signedIn = false
        Thread { signedIn = client.authenticateIfNeeded() }.apply { start(); join() }
        assertTrue(signedIn)
        client.init()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @After
    fun tearDown() {
        client.disconnect()
        backend.shutdown()
    }

    private fun <R> send(request: ApiRequest<R>) = client.sendPromiseRequest(request).await()

    private fun <R> resultOf(request: ApiRequest<R>): R {
        var result: R? = null
        var error: ApiError? = null
        send(request).done { result = it }.fail { error = it }
        return result ?: throw AssertionError("failed with $error")
    }

    private fun errorOf(request: ApiRequest<*>): ApiError {
        var error: ApiError? = null
        send(request).fail { error = it }
        return error ?: throw AssertionError("$request did not fail")
    }

    @Test
    fun signedInSessionSendsCallsWithTheirParamsAndHearsSessionHeaders() {
        val profile = resultOf(GetProfile("Anna"))

        assertEquals("anna", profile["userId"])
        assertEquals("hi Anna", profile["greeting"])
        assertEquals("Highway.1.setContext", backend.calls.first())
        awaitUntil { backend.sessions.any { it.capabilities.containsKey("responseHeaders.1") } }
        backend.changeSessionInfo("anna")
        awaitUntil { sessionChanges.isNotEmpty() }
        assertEquals(listOf("changed"), sessionChanges)
    }

    @Test
    fun configTagsArePushedWhenListenedToAndWhenTheyChange() {
        backend.setConfig("consentsGatheringUrl", "https://consents.example/first")
        val urls = mutableListOf<String>()
        ListenToConfigChanges(configChanges, json)(MonitoredConfigTag.CONSENTS_GATHERING, String::class.java)
            .subscribe { it.getOrNull()?.let(urls::add) }
        resultOf(GetProfile("Anna"))
        awaitUntil { urls.isNotEmpty() }
        backend.setConfig("consentsGatheringUrl", "https://consents.example/second")
        awaitUntil { urls.size == 2 }
        assertEquals(listOf("https://consents.example/first", "https://consents.example/second"), urls)
    }

    @Test
    fun serverEventsAreAnsweredAndDeliveredOnce() {
        val events = mutableListOf<Pair<String, Any>>()
        appEvents.events().subscribe { events.add(it) }
        resultOf(GetProfile("Anna"))
        awaitUntil { backend.sessions.any { it.capabilities.containsKey("appEvents.2") } }

        backend.pushAppEvent("anna", "USERS_DATA", "u-1", JSONObject().put("name", "Anna"))
        backend.pushAppEvent("anna", "USERS_DATA", "u-1", JSONObject().put("name", "Anna"))
        backend.pushAppEvent("anna", "USERS_DATA", "u-2", JSONObject().put("name", "Ana"))
        awaitUntil { backend.answered.size == 3 }

        assertEquals(3, backend.answered.size)
        assertEquals(listOf("u-1", "u-2"), events.map { it.first })
        assertEquals("Ana", (events[1].second as Map<*, *>)["name"])
    }

    @Test
    fun rawNumbersAreNormalizedOnceAndForgottenWhenTheAgentChanges() {
        val storage = SharedPreferencesKeyValueStorage(base.deferredFactory, json,
            base.app.getSharedPreferences("numbering", 0), base.dispatcher)
        val numbering = NumberingRepository(NumberingStorage(storage), NumberingApiClient(client))
        lateinit var normalized: List<Map<String, String>>
        Thread {
            numbering.refresh()
            normalized = NormalizeRawPhoneNumbers(numbering, PhoneNumbersNormalizationBatchConfig(2))(
                listOf("030 1234567", "+34 612 345 678", "0049 151 2345678", "030 1234567")
            ).toList().blockingGet()
        }.apply { start(); join() }

        assertEquals(listOf(mapOf("030 1234567" to "+49301234567", "+34 612 345 678" to "+34612345678"),
            mapOf("0049 151 2345678" to "+491512345678")), normalized)
        val asked = backend.calls.count { it == "NumberingAgent.1.getPhoneNumbersByRawsForCurrentUser" }
        Thread { numbering.normalizePhoneNumbers(listOf("030 1234567")) }.apply { start(); join() }
        assertEquals(asked, backend.calls.count { it == "NumberingAgent.1.getPhoneNumbersByRawsForCurrentUser" })

        backend.numberingVersion = 2
        Thread { numbering.refresh(); numbering.normalizePhoneNumbers(listOf("030 1234567")) }.apply { start(); join() }
        assertEquals(asked + 1, backend.calls.count { it == "NumberingAgent.1.getPhoneNumbersByRawsForCurrentUser" })
    }

    @Test
    fun expiredAccessTokenIsRenewedAndTheCallRetried() {
        resultOf(GetProfile("Anna"))
        val firstToken = credentials.accessToken.get()
        backend.expireAccessTokens()

        assertEquals("hi again", resultOf(GetProfile("again"))["greeting"])
        assertNotEquals(firstToken, credentials.accessToken.get())
        assertEquals(2, backend.calls.count { it == "Profile.1.getProfile" } - 1)
    }

    @Test
    fun serverErrorsMapToTheApiErrorsTheAppHandles() {
        assertEquals(404, (errorOf(Fail(404)) as InvalidServerResponseApiError).errorCode)
        assertEquals(shared.UnauthorizedApiError, errorOf(Fail(401)))
        assertEquals("failed", (errorOf(Fail(511)) as DataApiError).type)
        assertEquals(404, (errorOf(Missing()) as InvalidServerResponseApiError).errorCode)
    }

    @Test
    fun refusedRenewalReportsAccessDenied() {
        resultOf(GetProfile("Anna"))
        backend.expireAccessTokens()
        backend.account("anna", "other").deactivated = true
        credentials.setRefreshToken("other")
        // The call is retried once without a token, which the server refuses.
        assertEquals(shared.UnauthorizedApiError, errorOf(GetProfile("Anna")))
        awaitUntil { denials.isNotEmpty() }
        assertEquals(listOf(AccessDeniedReason.USER_DEACTIVATED), denials)
    }
}
