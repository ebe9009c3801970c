package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A started contacts sync: its id, status, and how many hashes and phones one call may carry. */
@JsonClass(generateAdapter = true)
class SyncStartDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val status: String,
    @Json(name = "maxHashes") val maxHashes: Int,
    @Json(name = "maxPhones") val maxPhones: Int
)
