/*
 * Holds the shapes that the Settings API's personal data answer is read into with Moshi. Every
 * field is nullable, so each part may arrive without a value, and PersonalDataDTOToDomainMapper
 * decides the defaults.
 */
package com.elrefen.personaldata.data.api.domain

import com.squareup.moshi.Json

// The parts of the personal data as the Settings API sends them.

class NameDTO(@Json(name = "firstName") val firstName: String?, @Json(name = "lastName") val lastName: String?)

/**
 * isReadOnly stays nullable through the mapper, unlike the e-mail flags.
 */
class NicknameDTO(@Json(name = "nickName") val nickName: String?, @Json(name = "isReadOnly") val isReadOnly: Boolean?)

class EmailDTO(
    @Json(name = "email") val email: String?,
    @Json(name = "isReadOnly") val isReadOnly: Boolean?,
    @Json(name = "isVerified") val isVerified: Boolean?,
    @Json(name = "isPasswordNeeded") val isPasswordNeeded: Boolean?
)

class PasswordDTO(@Json(name = "isPasswordNeeded") val isPasswordNeeded: Boolean?)

/** The date in PersonalDataDateFormat's pattern. */
class BirthdayDTO(@Json(name = "date") val date: String?, @Json(name = "isReadOnly") val isReadOnly: Boolean?, @Json(name = "isValid") val isValid: Boolean?)

/**
 * The JSON key "available" is read into items; the mapper turns a missing map into an empty one.
 */
class SelectableDTO(@Json(name = "id") val id: String?, @Json(name = "available") val items: Map<String, String>?)
