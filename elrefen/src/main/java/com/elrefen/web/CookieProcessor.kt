/*
 * Pushes session cookies from WebCookiesRepository into the WebView CookieManager and reads them
 * back per URL. setCookies enables cookie acceptance and writes each of five optional cookies that
 * is present; getCookiesForUrl calls it first, so every read refreshes them. removeSavedCookies
 * clears the whole store and resetCookies clears, then rewrites. Each write and removal is
 * followed by a CookieSyncManager sync.
 */
package com.elrefen.web

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.elrefen.commons.log.Logger
import com.elrefen.web.domain.Cookie
import com.elrefen.web.domain.WebCookiesRepository

open class CookieProcessor constructor(
    private val webCookiesRepository: WebCookiesRepository,
    context: Context
) {

    private var cookieManager: CookieManager? = null
    private val cookieSyncManager: CookieSyncManager? = CookieSyncManager.createInstance(context)

    private fun setCookie(cookie: Cookie) {
        // A leading dot is stripped, e.g. ".example.com" becomes "example.com", which serves as
        // both the target URL and the domain attribute; a missing name defaults to "sid" and a
        // missing value to empty.
        var domain = cookie.cookieDomain
        if (domain.startsWith(".")) {
            domain = domain.substring(1)
        }
        getCookieManager()?.setCookie(
            domain,
            "${cookie.cookieName.orElse("sid")}=${cookie.cookieValue.orElse("")}; domain=$domain; path=/; version=1"
        )
        cookieSyncManager?.sync()
    }

    /**
     * Fetched once from CookieManager.getInstance() and cached in cookieManager for later calls.
     */
    fun getCookieManager() = cookieManager ?: CookieManager.getInstance().also {
        cookieManager = it
    }

    @Suppress("MemberVisibilityCanPrivate")
    open fun getCookiesForUrl(url: String): String = setCookies().run {
        getCookieManager()?.getCookie(url)
    } ?: ""

    @Suppress("MemberVisibilityCanPrivate")
    open fun removeSavedCookies() {
        getCookieManager()?.removeAllCookie()
        cookieSyncManager?.sync()
        Logger.i("CookieProcessor", "Webview session COOKIES REMOVED")
    }

    open fun resetCookies() {
        // Removal must come first, otherwise the fresh cookies would be wiped right after being
        // set.
        removeSavedCookies()
        setCookies()
    }

    @Suppress("MemberVisibilityCanPrivate")
    open fun setCookies() {
        getCookieManager()?.setAcceptCookie(true)
        webCookiesRepository.getWebCookies().run {
            internalCookie.ifPresent { setCookie(it)}
            externalCookie.ifPresent { setCookie(it)}
            installationIdCookie.ifPresent { setCookie(it)}
            userIdCookie.ifPresent { setCookie(it)}
            apiEndpointCookie.ifPresent { setCookie(it)}
        }
        Logger.i("CookieProcessor", "Webview session COOKIES SET")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
