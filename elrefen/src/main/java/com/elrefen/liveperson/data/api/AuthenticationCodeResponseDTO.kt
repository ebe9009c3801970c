/*
 * Holds the three required strings of an authentication code response. The JSON names match the
 * property names for Moshi's generated adapter.
 */
package com.elrefen.liveperson.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationCodeResponseDTO(
    @Json(name = "authenticationCode")
    val authenticationCode: String,
    @Json(name = "customerId")
    val customerId: String,
    @Json(name = "issuer")
    val issuer: String
)
