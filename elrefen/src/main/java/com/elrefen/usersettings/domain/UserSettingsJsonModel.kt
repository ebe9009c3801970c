/*
 * A settings document: a nullable root string and settings keyed by string, defaulting to empty.
 */
package com.elrefen.usersettings.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsJsonModel(

  @Json(name = "root")
  val root: String?,

  @Json(name = "settings")
  val settings: Map<String, SettingJsonModel> = emptyMap()
)
