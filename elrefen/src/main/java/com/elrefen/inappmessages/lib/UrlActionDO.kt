/*
 * URL action with a required url and optional title, passing the tag "url" to ActionDO.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlActionDO(
    @Json(name = "url")
    val url: String,
    @Json(name = "title")
    val title: String?
) : ActionDO("url")
