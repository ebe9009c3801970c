package com.elrefen.fourthplatform.apiclient.client

import com.squareup.moshi.Json

/** The body of a 4th-platform error response. */
data class FourthPlatformErrorResponseDTO(
    @Json(name = "code") val code: String?,
    @Json(name = "message") val message: String?
)
