package com.elrefen.personaldata.data.api.operation

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Sent as "getPersonalData" on "Settings" version "3", as its setter. */
@JsonClass(generateAdapter = true)
class GetPersonalDataRequest(
    @Json(name = "installationId")
    val installationId: String
) : ApiRequest<PersonalDataResponse>("Settings", "3", "getPersonalData", PersonalDataResponse::class.java)
