/*
 * Holds one persisted personal-data record for Moshi, with every field nullable so partial JSON
 * still maps; emailData is stored under the JSON key "email".
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Declared open with an open timestamp, so subclasses can override that property.
 */
@JsonClass(generateAdapter = true)
open class PersonalDataDO(
    @param:Json(name = "firstName") val firstName: String?,
    @param:Json(name = "lastName") val lastName: String?,
    @param:Json(name = "nickname") val nickname: NicknameDO?,
    @param:Json(name = "email") val emailData: EmailDataDO?,
    @param:Json(name = "password") val password: PasswordDO?,
    @param:Json(name = "birthday") val birthday: BirthdayDO?,
    @param:Json(name = "country") val country: SelectableDO?,
    @param:Json(name = "language") val language: SelectableDO?,
    @param:Json(name = "timestamp") open var timestamp: Long?,
)
