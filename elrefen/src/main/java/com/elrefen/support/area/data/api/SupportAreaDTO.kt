/*
 * Holds the support area response, the list of modules under "sections", which is empty when the
 * key is absent.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SupportAreaDTO(
  @Json(name = "sections") public val sections: List<SupportAreaModuleDTO> = emptyList()
)
