/*
 * Holds the fillerJs and captureRegEx strings read from JSON; each is null when absent.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SmsAutoFillDTO(
  @Json(name = "fillerJs") @JvmField val fillerJs: String? = null,
  @Json(name = "captureRegEx") @JvmField val captureRegEx: String? = null
)
