/*
 * Holds the list of push messages mapped to one JSON key.
 */
package com.elrefen.inappmessages.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMessagesDO(
    @Json(name = "pushMessages") val pushMessages: List<PushMessageDO>
)
