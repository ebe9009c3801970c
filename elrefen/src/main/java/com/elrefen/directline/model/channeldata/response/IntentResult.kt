package com.elrefen.directline.model.channeldata.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/** The intent the bot recognised in a request, with its entities. */
@JsonClass(generateAdapter = false)
data class IntentResult(
    @Json(name = "name") val name: String,
    @Json(name = "entities") val entities: List<IntentEntity> = emptyList()
)

/** One entity of a recognised intent and its values. */
data class IntentEntity(
    @Json(name = "name") val name: String? = null,
    @Json(name = "values") val values: List<String> = emptyList()
)

/** An intent with its entities, as the app sends it to the bot. */
data class Intent(
    @Json(name = "intent") val intent: String,
    @Json(name = "entities") val entities: List<Map<String, String>>?
) : Serializable

/** The value of a card action or an activity: an intent, a text or a URL. */
data class CardActionValue(
    @Json(name = "intent") val intent: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "entities") val entities: List<Map<String, String>>? = null
) : Serializable

/** The value of an imBack action: the text it sends back. */
data class ImBackValue(@Json(name = "text") val text: String? = null) : Serializable

/** The error the bot reports in its channel data. */
data class Error(
    @Json(name = "code") val code: String? = null,
    @Json(name = "message") val message: String? = null
)
