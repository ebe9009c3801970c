/*
 * Holds one in-app message as Moshi reads it from JSON: id, trackingKey and location are required,
 * while the tracking content fields, module and url may be null or absent.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDO(
    @Json(name = "id")
    val id: String,
    @Json(name = "trackingKey")
    val trackingKey: String,
    @Json(name = "trackingContentCategory")
    val trackingContentCategory: String?,
    @Json(name = "trackingContentGroup")
    val trackingContentGroup: String?,
    @Json(name = "location")
    val location: String,
    @Json(name = "module")
    val module: ModuleDO?,
    @Json(name = "url")
    val url: String?
)
