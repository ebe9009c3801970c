/*
 * Holds one web cookie with a required domain and an optional name and value. Each getter wraps
 * the stored nullable value in a new Optional on every read.
 */
package com.elrefen.web.domain

import com.annimon.stream.Optional
import com.elrefen.commons.toOptional

class Cookie @JvmOverloads constructor(
        val cookieDomain: String,
        cookieName: String? = null,
        cookieValue: String? = null
) {
    private val nameOrNull = cookieName
    val cookieName: Optional<String>
        get() = nameOrNull.toOptional()

    private val valueOrNull = cookieValue
    val cookieValue: Optional<String>
        get() = valueOrNull.toOptional()
}
