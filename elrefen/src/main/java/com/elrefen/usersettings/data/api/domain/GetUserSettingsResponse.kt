/*
 * A Moshi-serialisable response holding user settings models keyed by name, left as an empty map
 * when the key is absent.
 */
package com.elrefen.usersettings.data.api.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.usersettings.domain.UserSettingsJsonModel

@JsonClass(generateAdapter = true)
open class GetUserSettingsResponse {
    @Json(name = "userSettingsConfig")
    var userSettingsConfig: Map<String, UserSettingsJsonModel> = emptyMap()
}
