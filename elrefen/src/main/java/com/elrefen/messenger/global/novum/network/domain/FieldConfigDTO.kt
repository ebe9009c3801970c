/*
 * Holds an optional hint and a list of ConstraintDTO rules, which is empty when the JSON has none.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class FieldConfigDTO(
  @Json(name = "hint")
  @JvmField
  public val hint: String? = null,
  @Json(name = "constraints")
  @JvmField
  public val constraints: List<ConstraintDTO> = emptyList()
)
