/*
 * Holds a single required id string read from a JSON object.
 */
package com.elrefen.directline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostActivityResponse(
    @Json(name = "id") val id: String
)
