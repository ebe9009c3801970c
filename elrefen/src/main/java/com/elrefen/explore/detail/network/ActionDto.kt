/*
 * JSON model of an action, carrying one required url field.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionDto(@Json(name = "url") val url: String)
