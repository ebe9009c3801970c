/*
 * Holds one shown notification's id and optional tag, stored as JSON under the same key names.
 */
package com.elrefen.inbox.notifications.data.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveNotificationDO constructor(
  @Json(name = "notificationId")
  val notificationId: Int,
  @Json(name = "tag")
  val tag: String?
)
