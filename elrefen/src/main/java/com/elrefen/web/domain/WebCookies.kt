/*
 * Bundles five optional cookies: internal, external, installation id, user id and API endpoint.
 * Each arrives as a nullable constructor argument and is read back as an Optional, which is empty
 * when the argument was null. @JvmOverloads lets Java callers leave out any trailing cookies, and
 * those cookies then default to null.
 */
package com.elrefen.web.domain

import com.annimon.stream.Optional
import com.elrefen.commons.toOptional

class WebCookies @JvmOverloads constructor(
        internalCookie: Cookie? = null,
        externalCookie: Cookie? = null,
        installationIdCookie: Cookie? = null,
        userIdCookie: Cookie? = null,
        apiEndpointCookie: Cookie? = null
) {
    private val internalCookieOrNull = internalCookie
    val internalCookie: Optional<Cookie>
        get() = internalCookieOrNull.toOptional()

    private val externalCookieOrNull = externalCookie
    val externalCookie: Optional<Cookie>
        get() = externalCookieOrNull.toOptional()

    private val installationIdCookieOrNull = installationIdCookie
    val installationIdCookie: Optional<Cookie>
        get() = installationIdCookieOrNull.toOptional()

    private val userIdCookieOrNull = userIdCookie
    val userIdCookie: Optional<Cookie>
        get() = userIdCookieOrNull.toOptional()

    private val apiEndpointCookieOrNull = apiEndpointCookie
    val apiEndpointCookie: Optional<Cookie>
        get() = apiEndpointCookieOrNull.toOptional()
}
