/*
 * Carries the inbox configuration read from JSON; both fields are nullable, so either key may be
 * absent.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxConfigDTO(
    @Json(name = "isEnabled") val isEnabled: Boolean?,
    @Json(name = "refreshByPushDelayInSeconds") val refreshByPushDelayInSeconds: Int?
)
