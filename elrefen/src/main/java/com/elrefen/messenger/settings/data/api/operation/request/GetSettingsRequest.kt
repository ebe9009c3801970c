/*
 * Describes a call to version 3 "getSettings" of the "Settings" API, sending the requests
 * collection under the JSON name "settings" and parsing the reply as SettingsResponse.
 */
package com.elrefen.messenger.settings.data.api.operation.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.messenger.settings.data.api.operation.response.SettingsResponse

@JsonClass(generateAdapter = true)
data class GetSettingsRequest(
    @Json(name = "settings")
    val requests: Collection<SettingRequestDTO>
) : ApiRequest<SettingsResponse>(
    apiName = "Settings",
    apiVersion = "3",
    operationName = "getSettings",
    responseClass = SettingsResponse::class.java
)
