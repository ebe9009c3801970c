/*
 * Turns a secure-session response into as many as three web cookies. The internal session cookie
 * and the user-id cookie exist only when the response has a domain. The external cookie exists
 * only when the response has an external domain.
 */
package com.elrefen.messenger.web.mapper

import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.web.domain.Cookie
import com.elrefen.web.domain.WebCookies

class GetSecureSessionResponseToWebCookiesMapper(private val tweakRepository: TweakRepository) :
    MapperAdapter<GetSecureSessionResponse, WebCookies>() {

    override fun map(source: GetSecureSessionResponse): WebCookies {
        // The cookie domain comes from the ACCOUNT_DOMAIN tweak when that tweak is set, and
        // otherwise from the response domain. For example, with no tweak and domain "a.example",
        // the cookie is set on "a.example".
        val secureSessionCookie = source.domain?.let {
            Cookie(
                cookieDomain = tweakRepository.getString(TweakId.ACCOUNT_DOMAIN).orElse(it) ?: it,
                cookieName = source.sessionCookie
            )
        }
        // This cookie uses the external domain exactly as given, with no tweak override.
        val externalSecureSessionCookie = source.externalDomain?.let {
            Cookie(cookieDomain = it, cookieName = source.externalCookieName, cookieValue = source.externalCookieValue)
        }
        // This follows the same domain rule as the session cookie and carries the user id under
        // the name "userId".
        val userIdCookie = source.domain?.let {
            Cookie(
                cookieDomain = tweakRepository.getString(TweakId.ACCOUNT_DOMAIN).orElse(it) ?: it,
                cookieName = USER_ID,
                cookieValue = source.userId
            )
        }
        return WebCookies(
            internalCookie = secureSessionCookie,
            externalCookie = externalSecureSessionCookie,
            userIdCookie = userIdCookie
        )
    }

    companion object {
        private const val USER_ID = "userId"
    }
}
