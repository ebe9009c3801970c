/*
 * Wraps an optional phone book; a missing or null phoneBook key leaves it null.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyncCommitDTO(
    @param:Json(name = "phoneBook") val phoneBook: PhoneBookDTO? = null,
)
