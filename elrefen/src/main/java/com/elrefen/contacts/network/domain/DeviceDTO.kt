/*
 * Carries a device's name, manufacturer and model as required strings, which Moshi serializes
 * under JSON names equal to the property names.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceDTO(
    @Json(name = "name")
    val name: String,
    @Json(name = "manufacturer")
    val manufacturer: String,
    @Json(name = "model")
    val model: String
)
