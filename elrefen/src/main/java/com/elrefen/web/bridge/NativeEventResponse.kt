package com.elrefen.web.bridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON body of a web reply to a native event: the chosen action.
 */
@JsonClass(generateAdapter = true)
data class NativeEventResponse(
    @Json(name = "action")
    val action: NativeEventResponseAction?
)
