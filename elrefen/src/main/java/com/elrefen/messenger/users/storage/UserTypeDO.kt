/*
 * Stored JSON form of a user type; name is written as "name" and defaults to null.
 */
package com.elrefen.messenger.users.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTypeDO(
    @Json(name = "name")
    val name: UserTypeNameDO? = null
)
