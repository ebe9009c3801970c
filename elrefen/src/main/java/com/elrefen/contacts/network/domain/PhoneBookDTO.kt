/*
 * Holds a phone book's JSON fields. Every property has a default, so any key may be absent, and
 * the JSON key updateTimestamp maps to the updated property.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneBookDTO(
    @param:Json(name = "id") val id: Int = 0,
    @param:Json(name = "isLocal") val isLocal: Boolean = false,
    @param:Json(name = "name") val name: String? = null,
    @param:Json(name = "description") val description: String? = null,
    @param:Json(name = "hash") val hash: String? = null,
    @param:Json(name = "updateTimestamp") val updated: Long = 0L,
)
