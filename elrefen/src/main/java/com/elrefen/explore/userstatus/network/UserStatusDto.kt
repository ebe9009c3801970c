/*
 * Moshi JSON model carrying one required status string under the key "status".
 */
package com.elrefen.explore.userstatus.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStatusDto(
  @Json(name = "status") val status: String,
)
