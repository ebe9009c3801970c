/*
 * Pairs a nullable id with a nullable string-to-string map stored under the JSON key "available".
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectableDO(
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "available") val items: Map<String, String>?
)
