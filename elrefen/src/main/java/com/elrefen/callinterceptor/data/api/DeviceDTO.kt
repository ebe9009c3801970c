/*
 * Carries a device's brand and model strings, both non-null and required as JSON keys.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceDTO(
    @Json(name = "deviceBrand") val deviceBrand: String,
    @Json(name = "deviceModel") val deviceModel: String
)
