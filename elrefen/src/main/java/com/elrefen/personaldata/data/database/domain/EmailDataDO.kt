/*
 * Holds an email address with read-only, verified and password-needed flags. All four are nullable
 * and keep their names as JSON keys.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailDataDO constructor(

    @Json(name = "email") val email: String?,

    @Json(name = "isReadOnly") val isReadOnly: Boolean?,

    @Json(name = "isVerified") val isVerified: Boolean?,

    @Json(name = "isPasswordNeeded") val isPasswordNeeded: Boolean?
)
