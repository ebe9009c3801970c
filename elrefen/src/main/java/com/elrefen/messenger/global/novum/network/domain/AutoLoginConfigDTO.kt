/*
 * Holds auto-login settings read from the JSON keys supported, url and type, defaulting to false
 * or null when a key is absent.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AutoLoginConfigDTO(
    @Json(name = "supported")
    val isSupported: Boolean = false,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "type")
    val type: String? = null
)
