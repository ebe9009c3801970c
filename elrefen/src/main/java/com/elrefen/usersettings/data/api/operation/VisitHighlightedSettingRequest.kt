package com.elrefen.usersettings.data.api.operation

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shared.EmptyResult

/** Tells the backend the user saw a highlighted setting. */
@JsonClass(generateAdapter = true)
class VisitHighlightedSettingRequest(
    @Json(name = "settingKey") val settingKey: String
) : ApiRequest<EmptyResult>("Settings", "3", "visitHighlightedSetting", EmptyResult::class.java)
