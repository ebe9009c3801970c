package com.elrefen.web.bridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON body of a native event message, holding one event type.
 */
@JsonClass(generateAdapter = true)
data class NativeEvent(
    @Json(name = "event")
    val event: NativeEventType?
)
