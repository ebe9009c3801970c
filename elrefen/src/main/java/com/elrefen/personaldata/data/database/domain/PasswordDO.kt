/*
 * Wraps a single nullable Boolean, isPasswordNeeded, serialized under the same JSON key.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordDO constructor(

    @Json(name = "isPasswordNeeded") val isPasswordNeeded: Boolean?,
)
