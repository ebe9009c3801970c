/*
 * Moshi-serialized login-start response holding an optional next step and an optional
 * LegacyConfigDTO, both defaulting to null, built on AsyncResponse.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.messenger.global.novum.network.domain.LegacyConfigDTO

import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
class StartLoginResponse(
  @Json(name = "nextStep") @JvmField
  val nextStep: String? = null,
  @Json(name = "config") @JvmField
  val config: LegacyConfigDTO? = null
) : AsyncResponse()
