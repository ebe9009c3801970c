package com.elrefen.messenger.settings.data.api.operation.request

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.messenger.settings.data.api.domain.SettingsDataCollection
import com.elrefen.messenger.settings.data.api.operation.response.SettingsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Sends the changed settings; the backend answers with the settings as it keeps them. */
@JsonClass(generateAdapter = true)
class SetSettingsRequest(
    @Json(name = "settings")
    val settings: SettingsDataCollection
) : ApiRequest<SettingsResponse>("Settings", "3", "setSettings", SettingsResponse::class.java)
