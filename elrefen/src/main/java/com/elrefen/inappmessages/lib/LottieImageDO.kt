/*
 * Lottie image located by a URL string, with optional alt text, of image type "lottie".
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LottieImageDO(
  @Json(name = "url") val url: String,
  @Json(name = "alt") val alt: String?
) : ImageDO(type = "lottie")
