/*
 * Request body with one JSON field, "list", which defaults to ["userSettings"]; it passes
 * "Settings", "3", "getUserSettingsConfig" and the GetUserSettingsResponse reply type to
 * ApiRequest.
 */
package com.elrefen.usersettings.data.api.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.usersettings.data.api.domain.GetUserSettingsResponse

@JsonClass(generateAdapter = true)
class GetUserSettingsRequest(
    @Json(name = "list") val list: List<String> = arrayListOf("userSettings")
) : ApiRequest<GetUserSettingsResponse>(
    "Settings", "3", "getUserSettingsConfig", GetUserSettingsResponse::class.java
)
