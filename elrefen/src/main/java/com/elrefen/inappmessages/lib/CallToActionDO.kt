/*
 * A call-to-action read from JSON: required text, plus an optional action, type and keepOpen flag.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToActionDO(
    @Json(name = "text") val text: String,
    @Json(name = "action") val action: ActionDO?,
    @Json(name = "type") val type: String?,
    @Json(name = "keepOpen") val keepOpen: Boolean?
)
