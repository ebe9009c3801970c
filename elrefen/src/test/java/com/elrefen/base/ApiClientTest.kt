/*
 * Exercises the signed-in API client against an in-process stub backend supplied by SignedInApi:
 * calls with params, session headers, config-tag pushes, server app events, phone-number
 * normalization, access-token renewal and error mapping. setUp registers backend handlers for the
 * Profile requests and hooks session and authentication listeners that append to lists, and
 * tearDown closes the API after every test. Each request goes through send, which waits on its
 * promise by running the main looper, and resultOf or errorOf then read the outcome. Effects the
 * backend delivers on other threads are polled for with awaitUntil before asserting.
 */
package com.elrefen.base

import com.elrefen.apiclient.core.highway.capabilities.AppEventDTO
import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.apiclient.core.requestsender.auth.AccessDeniedReason
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.econsent.SignedInApi
import com.elrefen.numbering.data.network.NumberingApiClient
import com.elrefen.numbering.data.repository.NumberingRepository
import com.elrefen.numbering.data.storage.NumberingStorage
import com.elrefen.numbering.domain.NormalizeRawPhoneNumbers
import com.elrefen.numbering.domain.PhoneNumbersNormalizationBatchConfig
import com.squareup.moshi.Types
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.Backend
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister_Factory
import com.elrefen.numbering.data.ContactsTypeAdapterRegister_Factory
import com.elrefen.numbering.data.network.PhoneNumberDTOCollectionTypeAdapter_Factory
import com.elrefen.messenger.appevent.AppRatingMessageDTO

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * The request's name property reaches the backend as the "name" param, which the getProfile
     * handler in setUp reads into the greeting.
     */
    class GetProfile(val name: String) : ApiRequest<Map<*, *>>("Profile", "1", "getProfile", Map::class.java)

    /**
     * The code property reaches the fail handler as the "code" param, so each code chooses which
     * error mapping a test sees.
     */
    class Fail(val code: Int) : ApiRequest<Map<*, *>>("Profile", "1", "fail", Map::class.java)

    /**
     * No handler is registered for this method, and serverErrorsMapToTheApiErrorsTheAppHandles
     * expects that to come back as an InvalidServerResponseApiError with code 404.
     */
    class Missing : ApiRequest<Any>("Nope", "1", "missing", Any::class.java)

    /**
     * Set only when SignedInApi runs the extra lambda below; reading it before that throws, as
     * lateinit does.
     */
    private lateinit var appEvents: AppEvents
    /**
     * Set in the same lambda; the config tests read it after their first request has gone through.
     */
    private lateinit var configChanges: ConfigChangeListener
    // Server events are read with an Any payload, as the app's own Moshi reads them.
    private val api = SignedInApi(JSONObject(), extra = { socket ->
        configChanges = ConfigChangeListener(json, { emptyList() }, { listOf(MonitoredConfigTag.CONSENTS_GATHERING) }, { Observable.just(true) })
        appEvents = AppEvents({ "test" }, { listOf("USERS_DATA") }, json, socket, credentials)
        listOf(configChanges, appEvents)
    }) {
        // Registers the app-event type adapters with the object the builder lambda passes in.
        AppEventsTypeAdapterRegister_Factory.newInstance().register(it)
        // Registers the contacts type adapters, built around the phone-number collection adapter,
        // with the same object.
        ContactsTypeAdapterRegister_Factory.newInstance(PhoneNumberDTOCollectionTypeAdapter_Factory.newInstance()).register(it)
    }
    /**
     * Shortcuts to the parts SignedInApi wires up, so the tests can reach the backend stub, the
     * client, the credentials and the JSON mapper directly.
     */
    private val base = api.base
    private val backend = api.backend
    private val client = api.client
    private val credentials = api.credentials
    private val json = api.json
    /**
     * Gets one "changed" entry for each call of the session listener registered in setUp.
     */
    private val sessionChanges = mutableListOf<String>()
    /**
     * Gets each reason the authentication listener reports, in order.
     */
    private val denials = mutableListOf<AccessDeniedReason>()

    @Before
    fun setUp() {
        // Answers with the calling session's user id and "hi " plus the name param, so a test can
        // tell that both the session and the params arrived.
        backend.handle("Profile.1.getProfile") { session, params ->
            JSONObject().put("userId", session.userId).put("greeting", "hi " + params.getString("name"))
        }
        // Throws an RPC error whose type is "failed" and whose code is the request's code param,
        // for example 511 gives a DataApiError of type "failed".
        backend.handle("Profile.1.fail") { _, params ->
            throw Backend.RpcError("failed", params.getInt("code"), "failed with ${params.getInt("code")}")
        }
        // Both listeners stay registered until tearDown closes the API.
        client.registerSessionListener { sessionChanges.add("changed") }
        client.registerAuthenticationListener { denials.add(it) }
    }

    @After
    fun tearDown() = api.close()

    /**
     * Blocks until the promise has settled and the callbacks registered before the wait have run.
     */
    private fun <R> send(request: ApiRequest<R>) = client.sendPromiseRequest(request).await()

    /**
     * The done and fail callbacks are attached after send has waited, and result is read right
     * after; a failure, or a null value, becomes an AssertionError that carries the error.
     */
    private fun <R> resultOf(request: ApiRequest<R>): R {
        var result: R? = null
        var error: ApiError? = null
        send(request).done { result = it }.fail { error = it }
        return result ?: throw AssertionError("failed with $error")
    }

    /**
     * Only the fail callback is attached, so a request that succeeds ends in an AssertionError
     * naming the request.
     */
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
        // The session context call reaches the backend before the profile request does.
        assertEquals("Highway.1.setContext", backend.calls.first())
        // Waits until some session has announced the responseHeaders.1 capability, before the
        // session info is changed.
        awaitUntil { backend.sessions.any { it.capabilities.containsKey("responseHeaders.1") } }
        // A change of session info on the server should reach the session listener exactly once.
        backend.changeSessionInfo("anna")
        awaitUntil { sessionChanges.isNotEmpty() }
        assertEquals(listOf("changed"), sessionChanges)
    }

    @Test
    fun configTagsArePushedWhenListenedToAndWhenTheyChange() {
        // The value is set before anyone listens, so the first push carries it.
        backend.setConfig("consentsGatheringUrl", "https://consents.example/first")
        val urls = mutableListOf<String>()
        // Each emitted result that holds a value is collected; a result without one adds nothing
        // here.
        ListenToConfigChanges(configChanges, json)(MonitoredConfigTag.CONSENTS_GATHERING, String::class.java)
            .subscribe { it.getOrNull()?.let(urls::add) }
        resultOf(GetProfile("Anna"))
        awaitUntil { urls.isNotEmpty() }
        backend.setConfig("consentsGatheringUrl", "https://consents.example/second")
        awaitUntil { urls.size == 2 }
        assertEquals(listOf("https://consents.example/first", "https://consents.example/second"), urls)
    }

    @Test
    fun aConfigValueOfAnotherShapeIsToldAndLaterChangesStillArrive() {
        backend.setConfig("consentsGatheringUrl", JSONObject().put("url", "https://consents.example/first"))
        val changes = mutableListOf<String?>()
        ListenToConfigChanges(configChanges, json)(MonitoredConfigTag.CONSENTS_GATHERING, String::class.java)
            .subscribe { changes.add(it.getOrNull()) }
        resultOf(GetProfile("Anna"))
        awaitUntil { changes.isNotEmpty() }
        backend.setConfig("consentsGatheringUrl", "https://consents.example/second")
        awaitUntil { changes.size == 2 }
        // The unreadable first value arrives as a result without a value, recorded as null, and
        // the stream still carries the later string.
        assertEquals(listOf(null, "https://consents.example/second"), changes)
    }

    @Test
    fun serverEventsAreAnsweredAndDeliveredOnce() {
        val events = mutableListOf<Pair<String, Any>>()
        appEvents.events().subscribe { events.add(it) }
        resultOf(GetProfile("Anna"))
        // Pushes sent before the session announces appEvents.2 could be missed, so the test waits
        // for it first.
        awaitUntil { backend.sessions.any { it.capabilities.containsKey("appEvents.2") } }

        backend.pushAppEvent("anna", "app_rating", "u-1", JSONObject().put("timestamp", 1))
        backend.pushAppEvent("anna", "app_rating", "u-1", JSONObject().put("timestamp", 1))
        backend.pushAppEvent("anna", "app_rating", "u-2", JSONObject().put("timestamp", 2))
        // Waiting on the answer count, rather than on the events, makes sure all three pushes, the
        // duplicate included, were handled before asserting.
        awaitUntil { backend.answered.size == 3 }

        assertEquals(3, backend.answered.size)
        // The duplicate u-1 is dropped, so the ids come out as u-1 then u-2.
        assertEquals(listOf("u-1", "u-2"), events.map { it.first })
        assertEquals(2L, (events[1].second as AppRatingMessageDTO).timestamp)
    }

    @Test
    fun rawNumbersAreNormalizedOnceAndForgottenWhenTheAgentChanges() {
        val storage = SharedPreferencesKeyValueStorage(base.deferredFactory, json,
            base.app.getSharedPreferences("numbering", 0), base.dispatcher)
        val numbering = NumberingRepository(NumberingStorage(storage), NumberingApiClient(client))
        lateinit var normalized: List<Map<String, String>>
        Thread {
            numbering.refresh()
            // Four raw numbers, one of them repeated, leave three distinct ones; a batch size of 2
            // splits them into a map of 2 and a map of 1, as the assertion below shows.
            normalized = NormalizeRawPhoneNumbers(numbering, PhoneNumbersNormalizationBatchConfig(2))(
                listOf("030 1234567", "+34 612 345 678", "0049 151 2345678", "030 1234567")
            ).toList().blockingGet()
        }.apply { start(); join() }

        assertEquals(listOf(mapOf("030 1234567" to "+49301234567", "+34 612 345 678" to "+34612345678"),
            mapOf("0049 151 2345678" to "+491512345678")), normalized)
        // Counts the normalization calls so far, to show that a cached number costs no further
        // call.
        val asked = backend.calls.count { it == "NumberingAgent.1.getPhoneNumbersByRawsForCurrentUser" }
        Thread { numbering.normalizePhoneNumbers(listOf("030 1234567")) }.apply { start(); join() }
        assertEquals(asked, backend.calls.count { it == "NumberingAgent.1.getPhoneNumbersByRawsForCurrentUser" })

        // A new numbering version on the server and a refresh drop the cache, so asking again for
        // the same number makes exactly one more call.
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
        // Three getProfile calls reach the backend: the first one, the one rejected for its
        // expired token, and its retry.
        assertEquals(2, backend.calls.count { it == "Profile.1.getProfile" } - 1)
    }

    @Test
    fun serverErrorsMapToTheApiErrorsTheAppHandles() {
        assertEquals(404, (errorOf(Fail(404)) as InvalidServerResponseApiError).errorCode)
        // A 401 maps to the shared unauthorized error object, compared by equality.
        assertEquals(shared.UnauthorizedApiError, errorOf(Fail(401)))
        // Codes with no mapping of their own keep the RPC error's type, here "failed".
        assertEquals("failed", (errorOf(Fail(511)) as DataApiError).type)
        assertEquals(404, (errorOf(Missing()) as InvalidServerResponseApiError).errorCode)
    }

    @Test
    fun refusedRenewalReportsAccessDenied() {
        resultOf(GetProfile("Anna"))
        backend.expireAccessTokens()
        backend.account("anna", "other").deactivated = true
        credentials.setRefreshToken("other")
        // The call is retried once without a token, on which the server closes the connection.
        assertEquals(OKL.ServerUnavailableApiError, errorOf(GetProfile("Anna")))
        // The refusal reaches the authentication listener on another thread, and just once, with
        // the reason USER_DEACTIVATED.
        awaitUntil { denials.isNotEmpty() }
        assertEquals(listOf(AccessDeniedReason.USER_DEACTIVATED), denials)
    }
}
