/*
 * Holds a birthday date with read-only and validity flags, each nullable and stored under a JSON
 * key of the same name.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BirthdayDO constructor(

    @Json(name = "date") val date: Date?,

    @Json(name = "isReadOnly") val isReadOnly: Boolean?,

    @Json(name = "isValid") val isValid: Boolean?
)
