/*
 * Moshi-serializable base holding a Long timestamp that defaults to 0 when JSON omits it.
 */
package com.elrefen.messenger.settings.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SettingData(
    @Json(name = "timestamp")
    var timestamp: Long = 0L
)
