/*
 * Holds the JSON shape of the digital hub experience config that Moshi reads, and maps it field by
 * field to the domain config.
 */
package com.elrefen.messenger.digitalhub.configlistener

import com.elrefen.messenger.digitalhub.domain.NewDigitalHubExperienceConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDigitalHubExperienceConfigData(
    @Json(name = "isEnabled") val isEnabled: Boolean,
    @Json(name = "nonClientsArea") val nonClientsAreaUrl: String?,
    @Json(name = "loginQueryParam") val loginQueryParam: String?
)

fun NewDigitalHubExperienceConfigData.toDomain() = NewDigitalHubExperienceConfig(isEnabled, nonClientsAreaUrl, loginQueryParam)
