/*
 * An IMBACK request carrying the typed text and an ImBackValue; the same text also goes to the
 * base request.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.channeldata.response.ImBackValue

@JsonClass(generateAdapter = true)
data class ImBackAssistantRequest(
    @Json(name = "text")
    val text: String,
    @Json(name = "imBackValue")
    val imBackValue: ImBackValue
) : AssistantRequest(text, AssistantRequest.Type.IMBACK)
