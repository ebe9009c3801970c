/*
 * Holds a response read from JSON: a numeric code, a header list and content text, defaulting to
 * 0, an empty mutable list and null.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AutoLoginResult(
    @Json(name = "code")
    val code: Int = 0,

    @Json(name = "headers")
    val headers: MutableList<Header> = mutableListOf(),

    @Json(name = "content")
    val content: String? = null
)
