/*
 * Holds a nickname and a read-only flag, both nullable, under JSON keys of the same names.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NicknameDO constructor(

    @Json(name = "nickName") val nickName: String?,

    @Json(name = "isReadOnly") val isReadOnly: Boolean?
)
