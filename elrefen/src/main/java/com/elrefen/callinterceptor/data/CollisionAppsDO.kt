/*
 * JSON model of a package name and its interceptable numbers; both fields are required when
 * parsing.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollisionAppsDO(
    @Json(name = "appPackageName")
    val appPackageName: String,
    @Json(name = "interceptableNumbers")
    val interceptableNumbers: List<String>
)
