/*
 * Holds a title, a message and a next action's URL and title, all nullable strings defaulting to
 * null, so any JSON name may be absent.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class FeedbackDTO(
  @Json(name = "title")
  @JvmField
  public val title: String? = null,
  @Json(name = "message")
  @JvmField
  public val message: String? = null,
  @Json(name = "nextActionUrl")
  @JvmField
  public val nextActionUrl: String? = null,
  @Json(name = "nextActionTitle")
  @JvmField
  public val nextActionTitle: String? = null
)
