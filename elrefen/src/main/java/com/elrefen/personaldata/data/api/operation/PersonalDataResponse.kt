/*
 * Holds the reply to the personal-data call; every section is optional and defaults to null, so
 * any subset may appear in the JSON.
 */
package com.elrefen.personaldata.data.api.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.personaldata.data.api.domain.BirthdayDTO
import com.elrefen.personaldata.data.api.domain.EmailDTO
import com.elrefen.personaldata.data.api.domain.NameDTO
import com.elrefen.personaldata.data.api.domain.NicknameDTO
import com.elrefen.personaldata.data.api.domain.PasswordDTO
import com.elrefen.personaldata.data.api.domain.SelectableDTO

@JsonClass(generateAdapter = true)
open class PersonalDataResponse(
  @Json(name = "email")
  val email: EmailDTO? = null,
  @Json(name = "name")
  val name: NameDTO? = null,
  @Json(name = "nickname")
  val nickname: NicknameDTO? = null,
  @Json(name = "birthday")
  val date: BirthdayDTO? = null,
  @Json(name = "country")
  val country: SelectableDTO? = null,
  @Json(name = "language")
  val language: SelectableDTO? = null,
  @Json(name = "password")
  val password: PasswordDTO? = null,
  @Json(name = "errors")
  val errors: Map<String, String>? = null
)
