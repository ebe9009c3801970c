/*
 * Stores and rebuilds WebCookies from SharedPreferences. The internal, external and user id
 * cookies are each kept as domain, name and value keys under their own prefix. The internal
 * cookie's value is never written; it is filled in from the access token when read. The
 * installation id and API endpoint cookies are never stored. They are built fresh on each read, on
 * the internal cookie's domain, and only when an internal cookie exists.
 */
package com.elrefen.web.domain

import android.content.SharedPreferences
import com.elrefen.commons.auth.Credentials
import com.elrefen.commons.log.Logger
import com.elrefen.commons.toOptional
import com.elrefen.commons.util.GetSanitizedInstallationId
import com.elrefen.web.usecase.GetBaseHttpsApiEndpoint

open class WebCookiesRepository(
    private val sharedPreferences: SharedPreferences,
    private val credentials: Credentials,
    private val getBaseHttpsApiEndpoint: GetBaseHttpsApiEndpoint,
    private val getSanitizedInstallationId: GetSanitizedInstallationId
) {
    companion object {
        private const val version = 0
        private const val COOKIE_PREF_KEY = "cookie_"
        private const val COOKIE_EXTERNAL_PREF_KEY = "cookie_external_"
        private const val COOKIE_PREF_UID_KEY = "uid_cookie_"
    }

    /**
     * For example, getKey("cookie_", "domain") gives "prefs.cookie_domain", and the external
     * prefix gives "prefs.cookie_external_domain".
     */
    private fun getKey(cookiePrefix: String, key: String) = "prefs.$cookiePrefix$key"

    /**
     * The domain key decides whether the cookie exists at all. Without it the result is empty,
     * even if name or value keys are still stored.
     */
    private fun getCookie(cookiePrefix: String) = sharedPreferences.getString(getKey(cookiePrefix, "domain"), null).toOptional().map { domain ->
        val cookieName = sharedPreferences.getString(getKey(cookiePrefix, "name"), null)
        // The internal cookie value is never stored; it is the current access token
        val cookieValue =
                if (COOKIE_PREF_KEY == cookiePrefix) {
                    credentials.accessToken.orElse(null)
                } else {
                    sharedPreferences.getString(getKey(cookiePrefix, "value"), null)
                }

        Cookie(domain, cookieName, cookieValue)
    }

    open fun getWebCookies(): WebCookies {
        val internalCookie = getCookie(COOKIE_PREF_KEY).orElse(null)
        val externalCookie = getCookie(COOKIE_EXTERNAL_PREF_KEY).orElse(null)
        val userIdCookie = getCookie(COOKIE_PREF_UID_KEY).orElse(null)

        // The installation id cookie shares the internal cookie's domain and is absent whenever
        // there is no internal cookie.
        val installationIdCookie =
                if (internalCookie == null) {
                    null
                } else {
                    Cookie(internalCookie.cookieDomain, "installation-id", getSanitizedInstallationId())
                }

        // The endpoint is fetched on every call, so it follows the current getBaseHttpsApiEndpoint
        // result rather than any earlier saved state.
        val apiEndpointCookie =
                if (internalCookie == null) {
                    null
                } else {
                    val httpsApiEndpoint = getBaseHttpsApiEndpoint()
                    Logger.d("WebCookiesRepository", "Setting api endpoint cookie to $httpsApiEndpoint")
                    Cookie(internalCookie.cookieDomain, "api-endpoint", httpsApiEndpoint)
                }

        return WebCookies(
            internalCookie = internalCookie,
            externalCookie = externalCookie,
            installationIdCookie = installationIdCookie,
            userIdCookie = userIdCookie,
            apiEndpointCookie = apiEndpointCookie
        )
    }

    /**
     * An absent name or value is skipped, not removed, so a value saved earlier under that key
     * stays in place.
     */
    private fun SharedPreferences.Editor.saveCookie(cookiePrefix: String, cookie: Cookie) {
        putString(getKey(cookiePrefix, "domain"), cookie.cookieDomain)
        cookie.cookieName.ifPresent { putString(getKey(cookiePrefix, "name"), it) }
        // This matches getCookie, which reads the internal value from credentials, so the token is
        // never persisted here.
        if (COOKIE_PREF_KEY != cookiePrefix) {
            cookie.cookieValue.ifPresent { putString(getKey(cookiePrefix, "value"), it) }
        }
    }

    fun save(webCookies: WebCookies) {
        val editor = sharedPreferences.edit()

        // Cookies missing from webCookies are left as they are in storage. Installation id and API
        // endpoint cookies are never saved.
        webCookies.internalCookie.ifPresent { editor.saveCookie(COOKIE_PREF_KEY, it) }
        webCookies.userIdCookie.ifPresent { editor.saveCookie(COOKIE_PREF_UID_KEY, it) }
        webCookies.externalCookie.ifPresent { editor.saveCookie(COOKIE_EXTERNAL_PREF_KEY, it) }

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }
}
