/*
 * Carries an id and a list of new id strings; when newIds is absent, each instance gets its own
 * fresh empty list.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyncDiffDTO(
    @param:Json(name = "id") val id: Int = 0,
    @param:Json(name = "newIds") val newIds: List<String> = mutableListOf(),
)
