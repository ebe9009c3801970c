package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A contact's id on the phone and the hash of its data, for the sync's diff. */
@JsonClass(generateAdapter = true)
class HashContactDTO(
    @Json(name = "localId") val localId: String,
    @Json(name = "hash") val contactHash: String
)
