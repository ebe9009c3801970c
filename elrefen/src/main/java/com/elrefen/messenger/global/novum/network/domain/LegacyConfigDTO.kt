/*
 * Holds a config parsed from the JSON keys name, password, toc and showAlternative; the first
 * three default to null and showAlternative to true.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LegacyConfigDTO(
  @Json(name = "name") @JvmField val user: FieldConfigDTO? = null,
  @Json(name = "password") @JvmField val password: FieldConfigDTO? = null,
  @Json(name = "toc") @JvmField val toc: String? = null,
  @Json(name = "showAlternative") @JvmField val isShowAlternative: Boolean = true,
)
