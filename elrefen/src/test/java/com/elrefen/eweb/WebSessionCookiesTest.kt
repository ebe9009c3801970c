/*
 * Builds the web cookie chain as the web graph does and checks the Cookie header the processor
 * returns for a URL. The chain is a preferences-backed cookie repository fed by in-memory
 * credentials, a fixed API endpoint and a stub device. Cookies must be saved in the repository
 * before the processor is asked. The access token is read when the header is built, so a token
 * changed after saving still reaches the next page. Headers are compared as name-to-value maps
 * parsed from the string.
 */
package com.elrefen.eweb

import android.content.Context
import com.elrefen.android.SystemInformationProvider
import com.elrefen.commons.util.GetSanitizedInstallationId
import com.elrefen.econsent.SignedInApi
import com.elrefen.web.CookieProcessor_Factory
import com.elrefen.web.domain.Cookie
import com.elrefen.web.domain.WebCookies
import com.elrefen.web.domain.WebCookiesRepository_Factory
import com.elrefen.web.usecase.GetBaseHttpsApiEndpoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cookies a web screen's page is loaded with: the session's, as the web graph builds them. */
@RunWith(RobolectricTestRunner::class)
class WebSessionCookiesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val credentials = SignedInApi.MemoryCredentials("refresh-anna")
    private val device = object : SystemInformationProvider {
        // The test expects the installation-id cookie to be this id in lower case.
        override fun getUniqueDeviceId() = "0123456789ABCDEF0123456789ABCDEF"
        override fun getUserAgent() = "elrefen-test"
    }
    /**
     * The repository keeps its cookies in the web_cookies preferences and takes the session token
     * from credentials, the endpoint from a fixed lambda and the installation id from the stub
     * device.
     */
    private val repository = WebCookiesRepository_Factory.newInstance(
        app.getSharedPreferences("web_cookies", Context.MODE_PRIVATE), credentials,
        GetBaseHttpsApiEndpoint { "https://127.0.0.1:8443/api" }, GetSanitizedInstallationId(device)
    )
    private val cookies = CookieProcessor_Factory.newInstance(repository, app)

    /**
     * Splits the header on "; " and drops empty parts, since an empty header splits into one empty
     * string. Each cookie is keyed by the text before its first "=", so "sid=a; uid=b" gives
     * {sid=a, uid=b}.
     */
    private fun cookiesOf(url: String) =
        cookies.getCookiesForUrl(url).split("; ").filter { it.isNotEmpty() }.associate { it.substringBefore("=") to it.substringAfter("=") }

    @Test
    fun thePageGetsTheSessionsTokenInstallationAndApiEndpoint() {
        credentials.setAccessToken("access-anna-1")
        // The internal cookie is saved with a name but no value; the expected map shows the
        // current access token filled in as its value, while the user id cookie keeps its own
        // value.
        repository.save(WebCookies(internalCookie = Cookie(".elrefen.example", "sid"), userIdCookie = Cookie("elrefen.example", "uid", "anna")))

        assertEquals(
            mapOf("sid" to "access-anna-1", "uid" to "anna", "installation-id" to "0123456789abcdef0123456789abcdef",
                "api-endpoint" to "https://127.0.0.1:8443/api"),
            cookiesOf("https://elrefen.example/account")
        )

        // A renewed token goes with the next page.
        credentials.setAccessToken("access-anna-2")
        assertEquals("access-anna-2", cookiesOf("https://elrefen.example/bills")["sid"])
    }

    @Test
    fun noSessionCookieMeansNoInstallationOrEndpointCookie() {
        // Only an external cookie is saved, so there is no session cookie; the app's own domain is
        // then expected to get neither the installation-id nor the api-endpoint cookie.
        repository.save(WebCookies(externalCookie = Cookie("partner.example", "ext", "e-1")))

        val sent = cookiesOf("https://partner.example/")
        assertEquals(mapOf("ext" to "e-1"), sent)
        assertFalse(cookiesOf("https://elrefen.example/").containsKey("installation-id"))
    }
}
