/*
 * Request body for the setPersonalData operation: installationId, plus the group and settings
 * filled by the mapper, with replies read as PersonalDataResponse.
 */
package com.elrefen.personaldata.data.api.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest

@JsonClass(generateAdapter = true)
class SetPersonalDataRequest(
    @Json(name = "installationId")
    val installationId: String,

    @Json(name = "group")
    var group: String? = null,

    @Json(name = "settings")
    var settings: Map<String, String> = emptyMap()

) : ApiRequest<PersonalDataResponse>(
    "Settings",
    "3",
    "setPersonalData",
    PersonalDataResponse::class.java
)
