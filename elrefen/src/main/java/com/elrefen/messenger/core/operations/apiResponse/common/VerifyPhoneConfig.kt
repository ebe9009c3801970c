/*
 * Holds the phone-verification setting read from an API response; verification is off unless the
 * JSON enables it.
 */
package com.elrefen.messenger.core.operations.apiResponse.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyPhoneConfig(
    @Json(name = "verificationEnabled") val verificationEnabled: Boolean = false
)
