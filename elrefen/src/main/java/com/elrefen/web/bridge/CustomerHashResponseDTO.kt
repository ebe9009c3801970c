/*
 * Response body whose hash may be null, under the JSON key "hash".
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerHashResponseDTO(@Json(name = "hash") val hash: String?)
