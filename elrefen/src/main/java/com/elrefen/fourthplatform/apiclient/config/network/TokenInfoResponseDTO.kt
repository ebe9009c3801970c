/*
 * Moshi reads both fields from the JSON keys of the same names.
 */
package com.elrefen.fourthplatform.apiclient.config.network

import com.squareup.moshi.Json

data class TokenInfoResponseDTO(
    @Json(name = "accessToken4P") val accessToken4P: String,
    @Json(name = "userId4P") val userId4P: String
)
