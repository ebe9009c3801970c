/*
 * Holds one country entry: its name, an integer code and two flags, each with a default so any of
 * the four JSON names may be missing.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class CountryCodeDTO(
  @Json(name = "country")
  @JvmField
  public val country: String? = null,
  @Json(name = "code")
  @JvmField
  public val code: Int = 0,
  @Json(name = "suggested")
  @JvmField
  public val isSuggested: Boolean = false,
  @Json(name = "preferred")
  @JvmField
  public val isPreferred: Boolean = false
)
