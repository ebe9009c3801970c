package com.elrefen.managesessions.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property active is read and written under the JSON key "isActive". lastActiveTimestamp is
 * the only field that may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class DeviceSessionDTO(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "lastActiveTimestamp") val lastActiveTimestamp: String?,
        @Json(name = "location") val location: String,
        @Json(name = "deviceKind") val deviceKind: String,
        @Json(name = "isActive") val active: Boolean
)
