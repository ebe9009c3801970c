/*
 * Runs a code-challenge login against the fake backend's OpenID endpoints. A browser client
 * fetches the authorize page, posts its form, and reads the redirect's Location without following
 * it. The app's LoginApiClient then exchanges that URL together with a code verifier. The
 * challenge sent with the form is derived from the verifier, which lets the backend tie the code
 * to it, and each test closes its api in tearDown.
 */
package com.elrefen.start

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.base.await
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.global.novum.network.LoginApiClient_Factory
import com.elrefen.messenger.global.novum.network.operation.LoginResponse
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest
import java.util.Base64

/**
 * The OpenID Connect login: the test plays the browser on the login page, and the app's login
 * client exchanges the page's result with its code verifier, as the graph builds that client.
 */
@RunWith(RobolectricTestRunner::class)
class OpenIdLoginTest {

    private val api = SignedInApi(JSONObject())
    /**
     * Registers account bert with password pass-1 on the backend before any request is sent.
     */
    private val openId = api.backend.openIdLogin.apply { account("bert", "pass-1") }
    private val loginApiClient = LoginApiClient_Factory.create { api.client }.get()
    /**
     * followRedirects(false) keeps the redirect response itself, so its Location header, which
     * points at the app's own scheme, can be read.
     */
    private val browser: OkHttpClient = api.backend.trustingClient(OkHttpClient.Builder().followRedirects(false))
    private val verifier = "verifier-0123456789-0123456789-0123456789-0123"
    /**
     * The challenge is the SHA-256 digest of the verifier's bytes, encoded as URL-safe base64
     * without padding; an exchange must present the verifier that hashes to it.
     */
    private val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
    private val authorizeUrl = openId.authorizeUrl("elrefen://openid/result", challenge, "s1")

    @After
    fun tearDown() = api.close()

    /**
     * Posts the fields the page's form would send, with the same redirect, state s1 and challenge
     * as authorizeUrl; the response is returned open, so callers close it with use.
     */
    private fun submit(user: String, password: String) = browser.newCall(
        Request.Builder().url("https://${api.backend.domain}/openid/authorize").post(
            FormBody.Builder().add("redirect_uri", "elrefen://openid/result").add("state", "s1")
                .add("code_challenge", challenge).add("username", user).add("password", password).build()
        ).build()
    ).execute()

    /**
     * Collects whichever side the promise settles on; await blocks until it has settled, so the
     * pair can be read as soon as this returns.
     */
    private fun exchange(resultUrl: String, codeVerifier: String): Pair<LoginResponse?, ApiError?> {
        var response: LoginResponse? = null
        var error: ApiError? = null
        loginApiClient.openIdConnectLogin(resultUrl, codeVerifier).done { response = it }.fail { error = it }.await()
        return response to error
    }

    @Test
    fun aKnownAccountIsRedirectedWithACodeThatTheAppExchangesForItsToken() {
        val page = browser.newCall(Request.Builder().url(authorizeUrl).build()).execute().body!!.string()
        assertTrue(page.contains("name=\"password\""))

        // use closes the response once the header is read; the !! fails the test if no redirect
        // came.
        val redirect = submit("bert", "pass-1").use { it.header("Location")!! }
        assertTrue(redirect.startsWith("elrefen://openid/result?code="))

        val (response, error) = exchange(redirect, verifier)
        assertNull(error)
        assertEquals("bert", response!!.username)
        assertNotNull(response.longLiveToken)
        assertTrue(response.isReady())
        // The exchange reached the backend as its LoginAuthAgent.1.openIdConnectLogin operation,
        // as the call log shows.
        assertTrue(api.backend.calls.contains("LoginAuthAgent.1.openIdConnectLogin"))
    }

    @Test
    fun aWrongPasswordShowsThePagesErrorAndACodeNeedsItsVerifierAndServesOnce() {
        // A wrong password answers 200 with the page again, no Location header, and the backend's
        // wrongPasswordError text in the body.
        submit("bert", "wrong").use {
            assertEquals(200, it.code)
            assertNull(it.header("Location"))
            assertTrue(it.body!!.string().contains(openId.wrongPasswordError))
        }

        val redirect = submit("bert", "pass-1").use { it.header("Location")!! }
        // A verifier that does not hash to the challenge is refused; after that, the right
        // verifier is refused too, because the code has already been presented once.
        assertNotNull(exchange(redirect, "another-verifier-0123456789-0123456789-0123").second)
        assertNotNull(exchange(redirect, verifier).second)
    }
}
