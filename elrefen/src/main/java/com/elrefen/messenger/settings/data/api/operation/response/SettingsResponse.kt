/*
 * Moshi-parsed response body holding one settings collection, which defaults to
 * SettingsDataCollection(null, null) when the key is absent.
 */
package com.elrefen.messenger.settings.data.api.operation.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.messenger.settings.data.api.domain.SettingsDataCollection

@JsonClass(generateAdapter = true)
class SettingsResponse {

    @Json(name = "settings")
    var settings: SettingsDataCollection = SettingsDataCollection(null, null)
}
