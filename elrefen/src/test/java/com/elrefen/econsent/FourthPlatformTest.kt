/*
 * Builds the fourth-platform API client on top of a SignedInApi whose backend maps the account to
 * "user-42", then checks config, user id lookup and token renewal end to end. The config
 * repository fetches its settings through the signed-in ApiClient and keeps them in the
 * "fourth_platform" shared preferences. The request sender takes that repository, so the HTTP
 * chain depends on it. The calls must come in order: first the base URL of the local endpoint is
 * set, then the user id is fetched, and only then are requests sent. tearDown stops the endpoint
 * before closing the API.
 */
package com.elrefen.econsent

import com.elrefen.fourthplatform.apiclient.FourthPlatformApClient
import com.elrefen.fourthplatform.apiclient.FourthPlatformApiRequestSender
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformApiRequestMapper
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformApiResponseMapper
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHeadersBuilder
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHttpClient
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHttpResponseMapper
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformOkHttpRequestMapper
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformUrlBuilder
import com.elrefen.fourthplatform.apiclient.client.RequestBodyFactory
import com.elrefen.fourthplatform.apiclient.client.XCorrelatorProvider
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository
import com.elrefen.fourthplatform.apiclient.config.GetFourthPlatformUserId
import com.elrefen.fourthplatform.apiclient.config.SetFourthPlatformBaseUrl
import com.elrefen.fourthplatform.apiclient.config.network.FourthPlatformConfigApiClient
import com.elrefen.fourthplatform.apiclient.config.storage.FourthPlatformConfigStorage
import com.elrefen.fourthplatform.apiclient.request.FourthPlatformApiRequest
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FourthPlatformTest {

    /**
     * The decoded body of the events endpoint. received counts the events the endpoint has taken
     * for that user, so the test's two sends see 1 and then 2.
     */
    data class Received(val userId: String, val received: Int)

    /**
     * A request on the events path whose userId entry fills the {userId} placeholder. It carries
     * the pair event=opened and is decoded into Received.
     */
    class SendEvent(userId: String) : FourthPlatformApiRequest<Received>(
        "/users/{userId}/events", Received::class.java, mapOf("userId" to userId), mapOf("event" to "opened")
    )

    /**
     * The backend answers the account's fourth-platform user id lookup from this map, giving
     * "user-42".
     */
    private val api = SignedInApi(JSONObject().put("fourthPlatformUserIds", JSONObject().put("anna", "user-42")))
    /**
     * Starts the fourth-platform HTTP endpoint on the backend and gives its URL. tearDown shuts it
     * down again.
     */
    private val platformUrl = api.endpoints.startFourthPlatform()
    private val logger = FourthPlatformLogger()
    /**
     * Fetches through the signed-in client, stores in the "fourth_platform" preferences and runs
     * its work on Dispatchers.IO. The lambda always returns Unit.right(), so that step always
     * succeeds.
     */
    private val config = FourthPlatformConfigRepository(
        FourthPlatformConfigApiClient(api.client), FourthPlatformConfigStorage(api.storage("fourth_platform")),
        { Unit.right() }, CancellableScope(Dispatchers.IO), Dispatchers.IO, api.tweaks(), logger
    )
    /**
     * From the inside out: the request mapper builds the URL, headers with a correlator and the
     * JSON body, OkHttp sends, and the response mappers decode. The sender wraps this with the
     * config repository, and the outer client retries through SuspendingBackOffDispatcher.
     */
    private val client = FourthPlatformApClient(
        FourthPlatformApiRequestSender(
            FourthPlatformHttpClient(
                FourthPlatformApiRequestMapper(FourthPlatformUrlBuilder(), FourthPlatformHeadersBuilder(XCorrelatorProvider()), api.json),
                FourthPlatformApiResponseMapper(api.json, logger), FourthPlatformOkHttpRequestMapper(RequestBodyFactory()),
                FourthPlatformHttpResponseMapper(), OkHttpClient(), logger
            ),
            config, logger, api.base.dispatcher
        ),
        SuspendingBackOffDispatcher(), Dispatchers.IO
    )

    @After
    fun tearDown() {
        // The endpoint is shut before api.close(), which stops the backend it was registered on.
        api.endpoints.shutdownFourthPlatform()
        api.close()
    }

    @Test
    fun configAndUserIdComeFromTheBackendAndAnExpiredTokenIsRenewed() {
        // The base URL must be set before any request, or the client has nowhere local to send.
        SetFourthPlatformBaseUrl(config)(platformUrl)
        // The cast to Right means a Left result fails the test with a ClassCastException, not an
        // assertion message.
        val userId = (runBlocking { GetFourthPlatformUserId(config)() } as Either.Right).value
        assertEquals("user-42", userId)

        // getOrNull turns a failed send into null, so a failure shows up as a mismatch against
        // Received.
        assertEquals(Received("user-42", 1), runBlocking { client.sendRequest(SendEvent(userId), null) }.getOrNull())
        // Invalidates the tokens the endpoint has issued, so the next send is refused until a new
        // token is fetched.
        api.endpoints.expireFourthPlatformTokens()
        assertEquals(Received("user-42", 2), runBlocking { client.sendRequest(SendEvent(userId), null) }.getOrNull())
        // Two token fetches: one for the first send and one after the expiry. A token kept across
        // the expiry would leave the count at 1.
        assertEquals(2, api.backend.calls.count { it == "LoginAuthAgent.1.get4PToken" })
    }
}
