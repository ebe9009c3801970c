/*
 * Wraps a list of MessageDO so that Moshi maps it to a JSON object under the messages key.
 */
package com.elrefen.inappmessages.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.inappmessages.lib.MessageDO

@JsonClass(generateAdapter = true)
internal data class MessagesDO(
    @Json(name = "messages") val messages: List<MessageDO>
)
