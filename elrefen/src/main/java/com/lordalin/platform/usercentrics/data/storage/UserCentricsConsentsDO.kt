/*
 * Holds stored consent flags keyed by string; a missing field defaults to an empty map.
 */
package com.lordalin.platform.usercentrics.data.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCentricsConsentsDO(
    @Json(name = "consents") val consents: Map<String, Boolean> = emptyMap(),
)
