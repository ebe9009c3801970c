package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One number of a contact: as typed, its kind, and the kind's own label. */
@JsonClass(generateAdapter = true)
class ContactPhoneDTO(
    @Json(name = "raw") val raw: String,
    @Json(name = "type") val type: Int,
    @Json(name = "customType") val customType: String
)
